/* Stand-in for Login with Amazon (LWA SDK, not served). A plain sign-in service: each authorize signs a new user in, with a user id and an
 * access token made for that sign-in; getToken and User.fetch answer for the signed-in user and refuse while nobody has signed in. */
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;

import java.util.UUID;

import callbacks.AuthCallback;

public final class AuthorizationManager {
    static final String NOT_SIGNED_IN = "No user is signed in with Amazon";

    /** The user id and the access token of the latest sign-in; null until someone signs in. */
    static String userId;
    static String accessToken;

    private AuthorizationManager() {
    }

    public static void authorize(AuthorizeRequest request) {
        userId = "amzn1.account." + UUID.randomUUID().toString().replace("-", "").toUpperCase();
        accessToken = "Atza|" + UUID.randomUUID();
        AuthorizeListener listener = request.context != null ? request.context.getListener() : null;
        if (listener != null) listener.onSuccess(new AuthorizeResult(accessToken));
    }

    public static void getToken(Context context, Scope[] scopes, AuthCallback<AuthorizeResult, AuthError> callback) {
        if (accessToken == null) callback.onError(new AuthError(NOT_SIGNED_IN));
        else callback.onSuccess(new AuthorizeResult(accessToken));
    }
}
