/* Stand-in for Login with Amazon (LWA SDK, not served). */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

import callbacks.AuthCallback;

public abstract class AuthorizeListener extends AuthCallback<AuthorizeResult, AuthError> {
    public abstract void onCancel(AuthCancellation cancellation);
}
