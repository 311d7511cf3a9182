/*
 * Posts the id of a purchasable item to the add-feature endpoint, on top of the shared api_key and
 * device_id parameters; only the base result check reads the response.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dravinor.purchase.model.MLInAppItem;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFeatureRequest extends ApiRequest<AddFeatureRequest> {

    private MLInAppItem feature;

    public AddFeatureRequest(Context context, MLInAppItem feature) {
        super(context, "/devices/addfeature.json");
        this.feature = feature;
    }

    @Override
    protected RequestParams addParams(RequestParams params) {
        super.addParams(params);
        // The feature must be non-null by the time params are built, or this line throws.
        params.put("feature_id", feature.id);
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
