package net.renvanix;

import android.content.Context;

import http.RequestFactory;
import session.TokenStore;

/**
 * Holds the dependencies shared by API clients; the constructor is package-private, so only
 * classes in net.renvanix can extend it.
 */
public class BaseApiClient {
    protected final Context context;
    protected final HttpClientManager httpClient;
    protected final RequestFactory deviceInfo;
    protected final TokenStore tokenStore;

    BaseApiClient(Context context, HttpClientManager httpClient, RequestFactory deviceInfo, TokenStore tokenStore) {
        this.context = context;
        this.httpClient = httpClient;
        this.deviceInfo = deviceInfo;
        this.tokenStore = tokenStore;
    }
}
