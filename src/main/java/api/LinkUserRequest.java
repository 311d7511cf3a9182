/*
 * Sends a request to a fixed path that adds the install id to the base class's parameters. The
 * base class judges the reply, and this class only logs the outcome.
 */
package api;

import android.content.Context;

import app.log.Logger2;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkUserRequest extends ApiRequest<LinkUserRequest>
{
    private String userId, installId;

    public LinkUserRequest(Context c, String userId, String installId)
    {
        super(c, "/dortelor/linkUser");
        this.userId = userId;
        this.installId = installId;
    }

    @Override
    protected boolean useMobileDeviceId() {
        return true;
    }

    @Override
    protected RequestParams addParams(RequestParams params)
    {
        super.addParams(params);
        params.put("install_id", installId);
        return params;
    }

    @Override
    protected boolean parseResponse(JSONObject response) throws JSONException
    {
        if(super.parseResponse(response))
        {
            // getString throws JSONException if the reply has no "id" key, so a reply the base
            // class accepted can still fail here.
            Logger2.info("ML_API", "Dortelor User Link Success " + response.getString("id"));
            return true;
        }
        Logger2.error("ML_API", "Dortelor User Link Failed: "+response);
        return false;
    }
}
