// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: SDK error.
package com.dortelor.sdk;

public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
