/*
 * Posts an email address to an auth endpoint along with the shared api_key and device_id, and
 * succeeds only when the base "result" check passes; it keeps no response data of its own.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleHomeAuthRequest extends ApiRequest<GoogleHomeAuthRequest> {

    private String email;

    public GoogleHomeAuthRequest(Context context, String email) {
        super(context, "/googlehome/auth");
        this.email = email;
    }

    @Override
    protected RequestParams addParams(RequestParams params) {
        super.addParams(params);
        params.put("email", email);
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
