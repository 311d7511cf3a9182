package app.network;

import android.content.Context;

import app.log.Logger2;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

/**
 * Holds an async and a sync client. Every setter applies the same value to both so the two modes
 * behave alike.
 */
public class ApiClient {

    private Context context;
    private AsyncHttpClient asyncClient;
    private SyncHttpClient syncClient;

    public ApiClient(Context context, boolean sslEnabled) {
        this.context = context;
        if (sslEnabled) {
            // false keeps the library's default SSL certificate checking. 80 and 443 are the HTTP
            // and HTTPS ports.
            asyncClient = new AsyncHttpClient(false, 80, 443);
            syncClient = new SyncHttpClient(false, 80, 443);
        } else {
            asyncClient = new AsyncHttpClient();
            syncClient = new SyncHttpClient();
        }

        // 60000 ms is 60 s, covering both connect and response.
        asyncClient.setTimeout(60000);
        syncClient.setTimeout(60000);
    }

    /**
     * Cancels requests tied to this context and interrupts running ones. Each client has its own
     * try, so a failure on the first still cancels the second.
     */
    public void cancelAllRequests() {
        try {
            asyncClient.cancelRequests(context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            syncClient.cancelRequests(context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void get(String path, RequestParams params, boolean async, AsyncHttpResponseHandler httpResponseHandler) {
        // The URL is logged even when no handler is given.
        Logger2.debug(ApiClient.class.getSimpleName(), "Http Get: " + AsyncHttpClient.getUrlWithQueryString(false,path,params));

        // With a null handler no request is sent.
        if (httpResponseHandler == null) return;

        // A sync call blocks the calling thread until the handler has run.
        if (async)
            asyncClient.get(path, params, httpResponseHandler);
        else
            syncClient.get(path, params, httpResponseHandler);
    }

    public void post(String path, RequestParams params, boolean async, AsyncHttpResponseHandler httpResponseHandler) {
        // params must be non-null because toString is called here. Unlike get, a null handler is
        // not checked.
        Logger2.debug("API Call", "Http Post: " + path + ", " + params.toString());

        if (async)
            asyncClient.post(path, params, httpResponseHandler);
        else
            syncClient.post(path, params, httpResponseHandler);
    }

    /**
     * Set the connection timeout.
     *
     * @param timeout the connect timeout, in milliseconds
     */
    public void setConnectTimeout(int timeout) {
        syncClient.setConnectTimeout(timeout);
        asyncClient.setConnectTimeout(timeout);
    }

    /**
     * Sets the maximum number of retries and timeout for a particular Request.
     *
     * @param retries max number of retries per request
     * @param timeout sleep between retries in milliseconds
     */
    public void setMaxRetriesAndTimeout(int retries, int timeout) {
        syncClient.setMaxRetriesAndTimeout(retries, timeout);
        asyncClient.setMaxRetriesAndTimeout(retries, timeout);
    }


    /**
     * Set response timeout.
     *
     * @param timeout the response timeout, in milliseconds
     */
    public void setResponseTimeout(int timeout) {
        syncClient.setResponseTimeout(timeout);
        asyncClient.setResponseTimeout(timeout);
    }

    /**
     * Set the connection and the socket timeout.
     *
     * @param timeout the connect/response timeout, in milliseconds
     */
    public void setTimeout(int timeout) {
        syncClient.setTimeout(timeout);
        asyncClient.setTimeout(timeout);
    }
}
