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

    /** The profile of the signed-in user; refused while nobody has signed in. */
    public static void fetch(Context context, AuthCallback<User, AuthError> callback) {
        if (AuthorizationManager.userId == null) callback.onError(new AuthError(AuthorizationManager.NOT_SIGNED_IN));
        else callback.onSuccess(new User(AuthorizationManager.userId));
    }
}
