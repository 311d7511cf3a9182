/*
 * Verifies a promo code for one in-app item. The code and the item's id go into the request, and
 * the reply's numeric result sets the status, the message and two discount flags in the global
 * preferences.
 */
package api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dravinor.purchase.model.MLInAppItem;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.responder.GlobalPreferences;

public class PromoVerifyRequest extends ApiRequest<PromoVerifyRequest>
{
    private String promoCode;
    private MLInAppItem inAppItem;

    public PromoVerifyRequest(Context context, String promoCode, MLInAppItem inAppItem)
    {
        super(context, "/promotions/verify.json");
        this.promoCode = promoCode;
        this.inAppItem = inAppItem;
    }

    @Override
    protected RequestParams addParams(RequestParams params)
    {
        super.addParams(params);
        params.put("promo_code", promoCode);
        params.put("feature_id", inAppItem.id);

        return params;
    }

    @Override
    protected boolean parseResponse(JSONObject response) throws JSONException
    {
        // The base parseResponse is not called here. A missing or non-numeric "result" throws
        // JSONException before any state changes.
        resultCode = response.getInt("result");
        if(resultCode == 0)
        {
            // A "company" key marks the discount active. Without it, both the active flag and the
            // already-shown flag are cleared.
            if(response.has("company"))
                GlobalPreferences.getInstance(context).setDiscountPromoCodeActivated(true);
            else
            {
                GlobalPreferences.getInstance(context).setDiscountPromoCodeActivated(false);
                GlobalPreferences.getInstance(context).setDiscountPromoCodeActivatedShown(false);
            }
            status = 1;
            if(response.has("reason"))
                message = response.getString("reason");
            else
                message = "Issue with multiple adding the same feature, solved in new backend";
        }
        else
            status = 0;
        // Any nonzero result leaves message untouched and sets status to 0. The verdict comes from
        // isSuccess() after status is set.
        return isSuccess();
    }
}
