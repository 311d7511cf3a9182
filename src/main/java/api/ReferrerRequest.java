/*
 * Sends a referrer string to the backend, identified by mobiledeviceid instead of device_id, and
 * relies on the base result check for success.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger2;

public class ReferrerRequest extends ApiRequest<ReferrerRequest> {

    private String referrer;

    public ReferrerRequest(Context context, String referrer) {
        super(context, "/devices/referrer");
        this.referrer = referrer;
    }

    @Override
    protected boolean useDeviceId() {
        return false;
    }

    @Override
    protected boolean useMobileDeviceId() {
        return true;
    }

    @Override
    protected RequestParams addParams(RequestParams params) {
        super.addParams(params);
        params.put("referrer", referrer);
        // The raw referrer is also written to the debug log each time parameters are built.
        Logger2.debug("ML_APP", referrer);
        return params;
    }

    @Override
    protected boolean parseResponse(JSONObject jsonObject) throws JSONException {
        boolean success = super.parseResponse(jsonObject);
        if (success) {
            return true;
        }
        return false;
    }
}
