// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: immutable bytes,
// handed on to com.google.protobuf.ByteString.
package com.dortelor.protobuf;

public final class ByteString {
    private final com.google.protobuf.ByteString delegate;

    private ByteString(com.google.protobuf.ByteString delegate) {
        this.delegate = delegate;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(com.google.protobuf.ByteString.copyFrom(bytes));
    }

    public byte[] toByteArray() {
        return delegate.toByteArray();
    }

    public int size() {
        return delegate.size();
    }
}
