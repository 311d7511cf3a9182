/*
 * Reports a store purchase to the backend with both device identifiers. It sends the purchase's
 * package name, order id, product id, token, time, state and payload, plus the price of the role
 * the billing manager reports as purchased. Success is decided only by the base result check.
 */
package api;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.loopj.android.http.RequestParams;
import com.dravinor.purchase.MLBillingManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ErrorLogger;

public class GoogleTransactionRequest extends ApiRequest<GoogleTransactionRequest> {

   private Purchase purchase;

   public GoogleTransactionRequest(Context context, Purchase purchase) {
      super(context, "/googletransactions/add.json");
      this.purchase = purchase;
   }

   @Override
   public boolean useMobileDeviceId() {
      return true;
   }

   @Override
   protected RequestParams addParams(RequestParams params) {
      super.addParams(params);
      params.put("package_name", purchase.getPackageName());
      params.put("orderid", purchase.getOrderId());

      // If the price can't be read, the error is logged, the parameter is left out, and the
      // request still goes ahead.
      try {
         params.put("monthlyIntroductory", MLBillingManager.getInstance().getPurchasedRole().getPrice());
      } catch (Exception e) {
         ErrorLogger.logError("ML_IN_APP", e);
      }
      // Only the first product of the purchase is sent, and an empty product list throws here.
      params.put("productid", purchase.getProducts().get(0));
      params.put("number_of_days", String.valueOf(27000));
      params.put("developer_payload", purchase.getDeveloperPayload());
      params.put("purchase_token", purchase.getPurchaseToken());
      params.put("purchase_time", purchase.getPurchaseTime());
      params.put("purchase_state", String.valueOf(purchase.getPurchaseState()));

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
