/* Stand-in for Login with Amazon (LWA SDK, not served): the signed-in Amazon profile; c() is the user id. */
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;

import callbacks.AuthCallback;

public class User {
    private final String userId;

    public User(String userId) {
        this.userId = userId;
    }

    public String c() {
        return userId;
    }

    public static void fetch(Context context, AuthCallback<User, AuthError> callback) {
        callback.onError(new AuthError(AuthorizationManager.UNAVAILABLE));
    }
}
