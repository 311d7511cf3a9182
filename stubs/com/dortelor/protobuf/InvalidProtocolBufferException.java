// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: malformed protobuf data.
package com.dortelor.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
