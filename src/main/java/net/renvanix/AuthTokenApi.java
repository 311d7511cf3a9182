/*
 * Builds the token request: the payload becomes a JSON POST to auth/token through the inherited
 * RequestFactory, and the shared HttpClientManager returns a Call that the caller still has to
 * run.
 */
package net.renvanix;

import android.content.Context;

import okhttp3.Call;

import auth.token.TokenPayload;
import http.RequestFactory;
import session.TokenStore;

public class AuthTokenApi extends BaseApiClient {
    public AuthTokenApi(Context context, HttpClientManager httpClientManager, RequestFactory deviceInfo, TokenStore tokenStore) {
        super(context, httpClientManager, deviceInfo, tokenStore);
    }

    public Call buildTokenRequest(TokenPayload payload) {
        return this.httpClient.execute(this.deviceInfo.postJson("auth/token", payload, true));
    }
}
