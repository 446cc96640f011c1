/*
 * Marker interface shared by RecordTag and its builder, adding nothing to MessageLiteOrBuilder.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordTagOrBuilder extends MessageLiteOrBuilder {
}
