// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: protobuf wire-format
// writer, handed on to com.google.protobuf.CodedOutputStream.
package com.dortelor.protobuf;

import java.io.OutputStream;

public final class CodedOutputStream {
    private final com.google.protobuf.CodedOutputStream delegate;

    private CodedOutputStream(com.google.protobuf.CodedOutputStream delegate) {
        this.delegate = delegate;
    }

    public static CodedOutputStream newInstance(OutputStream output) {
        return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(output));
    }

    public com.google.protobuf.CodedOutputStream unwrap() {
        return delegate;
    }
}
