/*
 * Base for the backend's JSON requests: it sets retry, timeout and cache defaults, adds api_key
 * and device identifiers to each call, builds URLs from the active host, and reads the response's
 * "result" field into status, errorMessage and dataJson. Subclasses override addParams and call
 * super first so the shared parameters are in place. They also override parseResponse and call
 * super to reuse the result check before reading their own data.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppConstants;
import app.database.AppSettings;
import app.log.Logger2;
import app.network.BaseRequest;
import app.util.AppVersion;

public abstract class ApiRequest<T> extends BaseRequest<T> {
    /**
     * Raw "result" value from the last parsed response; stays 0 until a response is parsed.
     */
    protected int resultCode = 0;
    /**
     * Set only when a successful response carries a "data" object; otherwise it keeps its previous
     * value, null at first.
     */
    protected JSONObject dataJson;
    protected JSONObject responseJson;

    public ApiRequest(Context context, String method) {
        super(context, method);
        setRetryPolicy(2, 1000);
        setConnectTimeout(10000);
        setResponseTimeout(10000);
        setSocketTimeout(10000);
        setCacheEnabled(false);
        setLoggingEnabled(false);
    }

    /**
     * Subclasses override these two hooks to choose which device identifiers addParams sends; by
     * default only device_id goes out.
     */
    protected boolean useDeviceId() {
        return true;
    }

    protected boolean useMobileDeviceId() {
        return false;
    }

    // a status of 0 means the call succeeded
    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    protected void execute(RequestParams params, boolean execute) {
        Logger2.verbose("ML_API", (isGet() ? "GET" : "POST") + " Request: " + requestUrl + ", Params = {" + params + "}");
        super.execute(params, execute);
    }

    @Override
    protected RequestParams addParams(RequestParams requestParams) {
        requestParams.put("api_key", AppConstants.tokenSeed);

        if (useMobileDeviceId()) {
            requestParams.put("mobiledeviceid", AppVersion.getMobileDeviceId(context));
        }

        if (useDeviceId()) {
            requestParams.put("device_id", AppSettings.getInstance().getDeviceId());
        }
        return requestParams;
    }

    @Override
    protected String buildUrl(String method) {
        return AppConstants.activeHost + method;
    }

    @Override
    public void onError(String errorResponse) throws JSONException {
        super.onError(errorResponse);
        Logger2.verbose("ML_API", (isGet() ? "GET" : "POST") + " Response: " + url + ", Error = " + errorResponse);
    }

    @Override
    public void onArrayResponse(JSONArray jsonArrayResponse) throws JSONException {
        super.onArrayResponse(jsonArrayResponse);
        Logger2.verbose("ML_API", (isGet() ? "GET" : "POST") + " Response: " + url + ", Error = " + jsonArrayResponse);
    }

    @Override
    public void onJsonResponse(JSONObject jsonResponse) throws JSONException {
        super.onJsonResponse(jsonResponse);
        Logger2.verbose("ML_API", (isGet() ? "GET" : "POST") + " Response: " + url + ", Error = " + jsonResponse);
    }

    @Override
    protected boolean parseResponse(JSONObject serverResponse) throws JSONException {
        responseJson = serverResponse;
        // getInt throws JSONException when "result" is missing, so such a response never reaches
        // the status logic below.
        resultCode = responseJson.getInt("result");
        // the server reports a failed call with a result of 0
        if (resultCode == 0) {
            status = 1;
            // The message is taken from "reason" first, then "error", and falls back to "N/A" when
            // neither key exists.
            if (responseJson.has("reason")) {
                errorMessage = responseJson.getString("reason");
            }
            else if (responseJson.has("error")) {
                errorMessage = responseJson.getString("error");
            }
            else {
                errorMessage = "N/A";
            }
        }
        else {
            status = 0;
            if (responseJson.has("data")) {
                dataJson = responseJson.getJSONObject("data");
            }
        }
        Logger2.verbose("ML_API", (isGet() ? "GET" : "POST") + " Response: " + url + ", Response = " + serverResponse);
        return isSuccess();
    }
}
