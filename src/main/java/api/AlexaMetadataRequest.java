/*
 * Fetches three metadata strings with a GET and exposes them as public fields, which the caller
 * reads once the request reports success.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GET whose response is read directly, skipping the base class's "result" check; a complete
 * answer sets status to success here.
 */
public class AlexaMetadataRequest extends ApiRequest<AlexaMetadataRequest> {

    public String codeChallenge;
    public String productId;
    public String dsn;

    public AlexaMetadataRequest(Context context) {
        super(context, "/alexa/metadata");
    }

    @Override
    protected RequestParams addParams(RequestParams params) {
        super.addParams(params);
        return params;
    }

    @Override
    protected boolean parseResponse(JSONObject jsonObject) throws JSONException {
        // All three keys must be present; if any is missing, the fields keep their old values,
        // status is not set here and false is returned, so isSuccess reflects whatever status held
        // before.
        if (jsonObject.has("code_challenge") && jsonObject.has("product_id") && jsonObject.has("dsn")) {
            codeChallenge = jsonObject.getString("code_challenge");
            productId = jsonObject.getString("product_id");
            dsn = jsonObject.getString("dsn");
            status = 0;
            return true;
        }
        return false;
    }

    @Override
    public boolean isGet() {
        return true;
    }
}
