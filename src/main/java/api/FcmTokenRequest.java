/*
 * Registers a push-messaging token for this device, tagged with the platform "ANDROID"; success
 * comes from the base result check alone.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmTokenRequest extends ApiRequest<FcmTokenRequest> {

    private String token;

    public FcmTokenRequest(Context context, String token) {
        super(context, "/devices/addfcmtoken.json");
        this.token = token;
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
        params.put("fcm_token", token);
        params.put("platform", "ANDROID");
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
