/*
 * Holds one alarm as a protocol buffer lite message: twelve scalar fields plus a repeated list of
 * RecordTag messages under field 13, all kept as public mutable fields. Reading goes through the
 * MERGE_FROM_STREAM branch of dynamicMethod, which maps each wire tag to a field. writeTo and
 * getSerializedSize emit the same fields in ascending field-number order and skip any empty string
 * or zero number. The presence bits are never written to the wire. The shared immutable
 * DEFAULT_INSTANCE backs parseFrom, the lazily built parser and every new builder, so the static
 * block must run before any of them is used.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class AlarmRecord extends GeneratedMessageLite<AlarmRecord, AlarmRecord.AlarmRecordBuilder> implements AlarmRecordOrBuilder {
    /**
     * Empty, frozen instance shared by the parser and builders; it is created in the static block
     * near the end of the class.
     */
    public static final AlarmRecord DEFAULT_INSTANCE;

    /**
     * Parses a complete serialized message through the default instance's parser; malformed bytes
     * surface as InvalidProtocolBufferException.
     */
    public static AlarmRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlarmRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit set that is never serialized; the only code here that changes it is the merge path of
     * VISIT, which ORs in the other message's bits.
     */
    public int presence;
    public String label = "";
    public String ringtone = "";
    public long timeMillis;
    public String repeatDays = "";
    public long interval;
    public long createdAt;
    public String note = "";
    public String color = "";
    public String icon = "";
    public String category = "";
    public String sound = "";
    public int volume;
    /**
     * Repeated field 13; it starts as the library's shared empty list, which cannot be modified,
     * so parsing swaps in a mutable copy before adding.
     */
    public Internal.ProtobufList<RecordTag> repeats;

    public AlarmRecord() {
        this.repeats = GeneratedMessageLite.emptyProtobufList();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Single entry point the lite runtime calls for construction, merging, parsing and parser
        // lookup; the method argument selects the branch.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AlarmRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list is the only work needed, because every other field is an
                // immutable String or a primitive.
                this.repeats.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new AlarmRecordBuilder();
            case VISIT:
                // Each visit call gets a has-value flag per side, meaning a non-empty string or
                // non-zero number; under a merge visitor a set value in other replaces this one,
                // so an empty label in other leaves this label unchanged.
                Visitor visitor = (Visitor) arg0;
                AlarmRecord other = (AlarmRecord) arg1;
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                this.ringtone = visitor.visitString(!this.ringtone.isEmpty(), this.ringtone, !other.ringtone.isEmpty(), other.ringtone);
                this.timeMillis = visitor.visitLong(this.timeMillis != 0L, this.timeMillis, other.timeMillis != 0L, other.timeMillis);
                this.repeatDays = visitor.visitString(!this.repeatDays.isEmpty(), this.repeatDays, !other.repeatDays.isEmpty(), other.repeatDays);
                this.interval = visitor.visitLong(this.interval != 0L, this.interval, other.interval != 0L, other.interval);
                this.createdAt = visitor.visitLong(this.createdAt != 0L, this.createdAt, other.createdAt != 0L, other.createdAt);
                this.note = visitor.visitString(!this.note.isEmpty(), this.note, !other.note.isEmpty(), other.note);
                this.color = visitor.visitString(!this.color.isEmpty(), this.color, !other.color.isEmpty(), other.color);
                this.icon = visitor.visitString(!this.icon.isEmpty(), this.icon, !other.icon.isEmpty(), other.icon);
                this.category = visitor.visitString(!this.category.isEmpty(), this.category, !other.category.isEmpty(), other.category);
                this.sound = visitor.visitString(!this.sound.isEmpty(), this.sound, !other.sound.isEmpty(), other.sound);
                this.volume = visitor.visitInt(this.volume != 0, this.volume, other.volume != 0, other.volume);
                // Lists carry no flag; a merge visitor appends other's tags after this list's
                // tags.
                this.repeats = visitor.visitList(this.repeats, other.repeats);
                // The identity check limits the presence OR to merges; other visitors leave the
                // bits as they are.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.presence |= other.presence;
                }

                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // Each tag is the field number times eight plus the wire type: field 1 as
                        // a length-delimited string gives 1*8+2=10, field 3 as a varint gives 24,
                        // and field 13 as an embedded message gives 13*8+2=106. Zero means end of
                        // input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Throws InvalidProtocolBufferException when the bytes are not
                                // valid UTF-8; a later occurrence of the same field overwrites the
                                // earlier one.
                                this.label = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.ringtone = input.readStringRequireUtf8();
                                break;
                            case 24:
                                this.timeMillis = input.readInt64();
                                break;
                            case 34:
                                this.repeatDays = input.readStringRequireUtf8();
                                break;
                            case 40:
                                this.interval = input.readInt64();
                                break;
                            case 48:
                                this.createdAt = input.readInt64();
                                break;
                            case 58:
                                this.note = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.color = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.icon = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.category = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.sound = input.readStringRequireUtf8();
                                break;
                            case 96:
                                this.volume = input.readInt32();
                                break;
                            case 106:
                                // Needed after MAKE_IMMUTABLE or while the list is still the
                                // shared empty one; adding without the copy would throw.
                                if (!this.repeats.isModifiable()) {
                                    this.repeats = GeneratedMessageLite.mutableCopy(this.repeats);
                                }

                                this.repeats.add(input.readMessage(RecordTag.getParser(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception so it travels
                        // with the error, and the unchecked wrapper lets it leave a method with no
                        // throws clause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // Parsing falls through here after the loop, so MERGE_FROM_STREAM returns
            // DEFAULT_INSTANCE rather than this.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER builds one parser for the class
                // even when several threads reach this branch first at the same time.
                if (PARSER == null) {
                    synchronized (AlarmRecord.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order and default values are omitted, so a fresh
        // record serializes to zero bytes; each condition here must match the one in
        // getSerializedSize.
        if (!this.label.isEmpty()) {
            output.writeString(1, this.label);
        }
        if (!this.ringtone.isEmpty()) {
            output.writeString(2, this.ringtone);
        }
        if (this.timeMillis != 0L) {
            output.writeInt64(3, this.timeMillis);
        }
        if (!this.repeatDays.isEmpty()) {
            output.writeString(4, this.repeatDays);
        }
        if (this.interval != 0L) {
            output.writeInt64(5, this.interval);
        }
        if (this.createdAt != 0L) {
            output.writeInt64(6, this.createdAt);
        }
        if (!this.note.isEmpty()) {
            output.writeString(7, this.note);
        }
        if (!this.color.isEmpty()) {
            output.writeString(8, this.color);
        }
        if (!this.icon.isEmpty()) {
            output.writeString(9, this.icon);
        }
        if (!this.category.isEmpty()) {
            output.writeString(10, this.category);
        }
        if (!this.sound.isEmpty()) {
            output.writeString(11, this.sound);
        }
        if (this.volume != 0) {
            output.writeInt32(12, this.volume);
        }
        // Each tag is written as its own length-prefixed field 13 entry, keeping list order.
        for (RecordTag tag : this.repeats) {
            output.writeMessage(13, tag);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks an uncomputed size; once stored, the cached total is returned without
        // rechecking the fields.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.label.isEmpty()) {
            // For a label of "Wake": one tag byte, one length byte and four UTF-8 bytes, so 6.
            size += CodedOutputStream.computeStringSize(1, this.label);
        }
        if (!this.ringtone.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.ringtone);
        }
        if (this.timeMillis != 0L) {
            // A negative time is sign-extended to ten varint bytes plus the tag byte, 11 in all.
            size += CodedOutputStream.computeInt64Size(3, this.timeMillis);
        }
        if (!this.repeatDays.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.repeatDays);
        }
        if (this.interval != 0L) {
            size += CodedOutputStream.computeInt64Size(5, this.interval);
        }
        if (this.createdAt != 0L) {
            size += CodedOutputStream.computeInt64Size(6, this.createdAt);
        }
        if (!this.note.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, this.note);
        }
        if (!this.color.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, this.color);
        }
        if (!this.icon.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, this.icon);
        }
        if (!this.category.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, this.category);
        }
        if (!this.sound.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, this.sound);
        }
        if (this.volume != 0) {
            size += CodedOutputStream.computeInt32Size(12, this.volume);
        }
        for (RecordTag tag : this.repeats) {
            size += CodedOutputStream.computeMessageSize(13, tag);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public String getLabel() {
        return this.label;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getRepeatDays() {
        return this.repeatDays;
    }

    public long getInterval() {
        return this.interval;
    }

    public String getRingtone() {
        return this.ringtone;
    }

    public static volatile Parser<AlarmRecord> PARSER;

    static {
        // makeImmutable runs the MAKE_IMMUTABLE branch, which freezes the empty repeats list of
        // the shared instance.
        DEFAULT_INSTANCE = new AlarmRecord();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts from the default instance and relies on the inherited Builder methods; it adds no
     * field setters of its own.
     */
    public static final class AlarmRecordBuilder extends GeneratedMessageLite.Builder<AlarmRecord, AlarmRecordBuilder> implements AlarmRecordOrBuilder {
        public AlarmRecordBuilder() {
            super(AlarmRecord.getDefaultInstance());
        }
    }
}
