/* Stand-in for Login with Amazon (LWA SDK, not served). */
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
