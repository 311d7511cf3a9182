// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: UTF-8 checks, handed on to
// com.google.protobuf.Internal.
package com.dortelor.protobuf;

final class Utf8 {
    private Utf8() {
    }

    static boolean isValidUtf8(byte[] bytes) {
        return com.google.protobuf.Internal.isValidUtf8(bytes);
    }
}
