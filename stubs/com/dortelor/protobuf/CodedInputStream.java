// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: protobuf wire-format
// reader, handed on to com.google.protobuf.CodedInputStream.
package com.dortelor.protobuf;

public final class CodedInputStream {
    private final com.google.protobuf.CodedInputStream delegate;

    private CodedInputStream(com.google.protobuf.CodedInputStream delegate) {
        this.delegate = delegate;
    }

    public static CodedInputStream newInstance(byte[] buf) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(buf));
    }

    public com.google.protobuf.CodedInputStream unwrap() {
        return delegate;
    }
}
