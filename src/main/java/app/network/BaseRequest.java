package app.network;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger2;
import cz.msebera.android.httpclient.Header;

/**
 * Base of the app's loopj requests: the subclass names the method path, builds the URL and the
 * params, and parses the JSON answer; the outcome goes to the ApiCallback with the request itself.
 * status 0 means success; errorCode holds the HTTP status of a failed call.
 */
public abstract class BaseRequest<T> {

    protected Context context;
    protected String method;
    protected String url;
    protected String requestUrl;
    protected int status = -1;
    protected int errorCode;
    protected String errorMessage;
    protected String message;

    private final ApiClient client;
    private ApiCallback<T> callback;
    private boolean cacheEnabled;
    private boolean loggingEnabled = true;

    public BaseRequest(Context context, String method) {
        this.context = context;
        this.method = method;
        this.client = new ApiClient(context, true);
    }

    public void setRetryPolicy(int retries, int timeout) {
        client.setMaxRetriesAndTimeout(retries, timeout);
    }

    public void setConnectTimeout(int timeout) {
        client.setConnectTimeout(timeout);
    }

    public void setResponseTimeout(int timeout) {
        client.setResponseTimeout(timeout);
    }

    public void setSocketTimeout(int timeout) {
        client.setResponseTimeout(timeout);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /** POST unless a subclass says otherwise. */
    public boolean isGet() {
        return false;
    }

    protected RequestParams addParams(RequestParams requestParams) {
        return requestParams;
    }

    protected String buildUrl(String method) {
        return method;
    }

    /** Returns whether the answer means success. */
    protected boolean parseResponse(JSONObject response) throws JSONException {
        return true;
    }

    public void onJsonResponse(JSONObject jsonResponse) throws JSONException {
    }

    public void onArrayResponse(JSONArray jsonArrayResponse) throws JSONException {
    }

    public void onError(String errorResponse) throws JSONException {
        if (errorMessage == null || errorMessage.isEmpty()) errorMessage = errorResponse;
    }

    /** Fire and forget. */
    public void send() {
        send(null);
    }

    public void send(ApiCallback<T> callback) {
        execute(callback);
    }

    public void execute() {
        execute((ApiCallback<T>) null);
    }

    public void enqueue(ApiCallback<T> callback) {
        execute(callback);
    }

    public void execute(ApiCallback<T> callback) {
        this.callback = callback;
        requestUrl = buildUrl(method);
        url = requestUrl;
        execute(addParams(new RequestParams()), true);
    }

    /** Sends the request; async picks the loopj async client, otherwise the calling thread blocks. */
    protected void execute(RequestParams params, boolean async) {
        if (loggingEnabled) Logger2.debug(getClass().getSimpleName(), requestUrl);
        if (isGet()) client.get(requestUrl, params, async, handler);
        else client.post(requestUrl, params, async, handler);
    }

    public void cancel() {
        client.cancelAllRequests();
    }

    @SuppressWarnings("unchecked")
    private void finish(boolean success) {
        if (callback == null) return;
        if (success) callback.onSuccess((T) this);
        else callback.onFailure((T) this);
    }

    private final JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            boolean success;
            try {
                onJsonResponse(response);
                success = BaseRequest.this.parseResponse(response);
            } catch (JSONException e) {
                status = 1;
                errorMessage = e.getMessage();
                success = false;
            }
            finish(success);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            try {
                onArrayResponse(response);
                status = 0;
            } catch (JSONException e) {
                status = 1;
                errorMessage = e.getMessage();
            }
            finish(status == 0);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            status = 1;
            errorCode = statusCode;
            finish(false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            fail(statusCode, errorResponse != null ? errorResponse.toString() : String.valueOf(throwable));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            fail(statusCode, errorResponse != null ? errorResponse.toString() : String.valueOf(throwable));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            fail(statusCode, responseString != null ? responseString : String.valueOf(throwable));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onCancel() {
            if (callback != null) callback.onCancel((T) BaseRequest.this);
        }
    };

    private void fail(int statusCode, String response) {
        status = 1;
        errorCode = statusCode;
        try {
            onError(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish(false);
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
