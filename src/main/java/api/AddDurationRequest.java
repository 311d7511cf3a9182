/*
 * Reports a length of time to the duration endpoint as a POST, along with a mode flag and an
 * optional stored message-count JSON; the shared result check in ApiRequest alone decides success.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppSettings;
import app.log.Logger2;

public class AddDurationRequest extends ApiRequest<AddDurationRequest> {

    private int seconds;
    private String mode;

    public AddDurationRequest(Context context, String mode, int seconds) {
        super(context, "/duration/add.json");
        this.mode = mode;
        this.seconds = seconds;
    }

    @Override
    protected RequestParams addParams(RequestParams requestParams) {
        super.addParams(requestParams);
        // Mode is sent as a flag: "drive" becomes 1 and every other value becomes 0, while a null
        // mode throws here because equals is called on it.
        requestParams.put("mode", String.valueOf(mode.equals("drive") ? 1 : 0));
        requestParams.put("seconds", seconds);

        String countJson = AppSettings.getInstance().getCountJson();
        if (countJson != null) {
            requestParams.put("msgcount_total", countJson);
        }

        Logger2.debug("ML_API", "Add duration: " + requestParams);

        return requestParams;
    }

    @Override
    protected boolean parseResponse(JSONObject response) throws JSONException {
        boolean success = super.parseResponse(response);
        if (success) {
            return true;
        }
        return false;
    }
}
