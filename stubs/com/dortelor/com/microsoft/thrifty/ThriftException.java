/* Stand-in for the telematics SDK's bundled thrifty runtime: com.dortelor.com.microsoft.thrifty.ThriftException. */
package com.dortelor.com.microsoft.thrifty;

public class ThriftException extends RuntimeException {

    public enum Kind {
        PROTOCOL_ERROR
    }

    public final Kind kind;

    public ThriftException(Kind kind, String message) {
        super(message);
        this.kind = kind;
    }
}
