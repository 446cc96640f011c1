/*
 * Wraps one string, text, as a protocol buffer lite message, used as the repeated element of
 * AlarmRecord field 13. Its dynamicMethod follows the same branch scheme as AlarmRecord. Parsing
 * reads tag 10 into text and skips everything else. writeTo and getSerializedSize emit field 1
 * only when text is non-empty.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RecordTag extends GeneratedMessageLite<RecordTag, RecordTag.RecordTagBuilder> implements RecordTagOrBuilder {
    public static volatile Parser<RecordTag> PARSER;
    public static final RecordTag DEFAULT_INSTANCE;

    public static RecordTag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Field 1; an empty value means unset and is never written.
     */
    public String text = "";
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordTag();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, because the only field is an immutable String.
                return null;
            case NEW_BUILDER:
                return new RecordTagBuilder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                RecordTag other = (RecordTag)arg1;
                this.text = visitor.visitString(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                while(!done) {
                    try {
                        int tag = input.readTag();
                        // Any non-zero tag other than 10 is skipped and the loop goes on through
                        // continue; tag 10 stores text; done is set only on tag 0 or when
                        // skipField returns false.
                        if (tag != 0) {
                            if (tag != 10) {
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            } else {
                                this.text = input.readStringRequireUtf8();
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly read message and rethrows unchecked, as AlarmRecord
                        // does.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // Reached by fall-through once parsing ends, returning the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized(RecordTag.class) {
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
        if (!this.text.isEmpty()) {
            output.writeString(1, this.text);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size == -1) {
            // Example: text "ab" costs one tag byte, one length byte and two data bytes, so 4;
            // empty text costs 0.
            size = this.text.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, this.text);
            memoizedSerializedSize = size;
        }
        return size;
    }

    public static Parser<RecordTag> getParser() {
        // Resolves through the GET_PARSER branch, so the first call creates the shared parser;
        // AlarmRecord uses it to read each field 13 entry.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE = new RecordTag();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class RecordTagBuilder extends GeneratedMessageLite.Builder<RecordTag, RecordTagBuilder> implements RecordTagOrBuilder {
        public RecordTagBuilder() {
            super(RecordTag.getDefaultInstance());
        }
    }
}
