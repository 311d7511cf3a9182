/* Stand-in for Login with Amazon (LWA SDK, not served). Without the SDK no sign-in can happen: every call answers with an AuthError. */
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;

import callbacks.AuthCallback;

public final class AuthorizationManager {
    static final String UNAVAILABLE = "Login with Amazon is not available in this build";

    private AuthorizationManager() {
    }

    public static void authorize(AuthorizeRequest request) {
        AuthorizeListener listener = request.context != null ? request.context.getListener() : null;
        if (listener != null) listener.onError(new AuthError(UNAVAILABLE));
    }

    public static void getToken(Context context, Scope[] scopes, AuthCallback<AuthorizeResult, AuthError> callback) {
        callback.onError(new AuthError(UNAVAILABLE));
    }
}
