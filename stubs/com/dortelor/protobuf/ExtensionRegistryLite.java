// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: registry of known
// extensions, handed on to com.google.protobuf.ExtensionRegistryLite.
package com.dortelor.protobuf;

public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY =
            new ExtensionRegistryLite(com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());

    private final com.google.protobuf.ExtensionRegistryLite delegate;

    private ExtensionRegistryLite(com.google.protobuf.ExtensionRegistryLite delegate) {
        this.delegate = delegate;
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }

    public com.google.protobuf.ExtensionRegistryLite unwrap() {
        return delegate;
    }
}
