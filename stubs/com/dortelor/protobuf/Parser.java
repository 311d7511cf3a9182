// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: parses messages of one type.
package com.dortelor.protobuf;

public interface Parser<MessageType> {
    MessageType parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException;
}
