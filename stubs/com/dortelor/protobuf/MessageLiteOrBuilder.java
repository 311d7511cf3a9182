// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: base of messages and
// their builders.
package com.dortelor.protobuf;

public interface MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
