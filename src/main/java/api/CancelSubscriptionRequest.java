/*
 * Asks the backend to cancel a store subscription identified by the purchase's order id; the base
 * result check alone decides success.
 */
package api;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelSubscriptionRequest extends ApiRequest<CancelSubscriptionRequest> {

   private Purchase purchase;

   public CancelSubscriptionRequest(Context context, Purchase purchase) {
      super(context, "/subscriptions/cancel");
      this.purchase = purchase;
   }

   @Override
   public boolean useMobileDeviceId() {
      return true;
   }

   @Override
   protected RequestParams addParams(RequestParams params) {
      super.addParams(params);
      params.put("orderid", purchase.getOrderId());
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
