/*
 * Contract for a serializable message: writing to a CodedOutputStream, its serialized size,
 * conversion to a ByteString, and builders. A Builder merges from another message, a
 * CodedInputStream or a ByteString, then produces a message through build or buildPartial.
 */
package com.dortelor.protobuf;

import java.io.IOException;

public interface MessageLite extends MessageLiteOrBuilder {

    void writeTo(CodedOutputStream output) throws IOException;

    int getSerializedSize();

    ByteString toByteString();

    Builder newBuilderForType();

    Builder toBuilder();

    interface Builder extends MessageLiteOrBuilder, Cloneable {
        MessageLite build();

        MessageLite buildPartial();

        Builder mergeFrom(MessageLite other);

        Builder mergeFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException;

        Builder mergeFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
    }

    Parser<? extends MessageLite> getParserForType();
}
