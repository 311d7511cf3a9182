/*
 * Requests monthly transport details for a user id, with caching enabled and both device
 * identifiers sent. After the base result check, it parses the response's "monthly" object with
 * Gson into a list kept in a public field. An empty list or a parse error makes parseResponse
 * return false, though the status set by the base check stays at success.
 */
package api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetailsList;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetailsListDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger2;
import app.core.ErrorLogger;

public class TransportDetailsRequest extends ApiRequest<TransportDetailsRequest> {

   private String userId;
   public MLDortelorTransportDetailsList transportDetails;

   public TransportDetailsRequest(Context context, String userId) {
      super(context, "/dortelor/getTransportDetails");
      setCacheEnabled(true);
      this.userId = userId;
   }

   @Override
   protected boolean useDeviceId() {
      return true;
   }

   @Override
   protected boolean useMobileDeviceId() {
      return true;
   }

   @Override
   protected RequestParams addParams(RequestParams requestParams) {
      super.addParams(requestParams);
      requestParams.put("user_id", userId);
      requestParams.put("type", "monthly");
      return requestParams;
   }

   @Override
   public boolean parseResponse(JSONObject response) throws JSONException {
      boolean success = super.parseResponse(response);
      if (success) {
         // Reads "monthly" from the top level of the response rather than from "data";
         // getJSONObject throws if the key is missing, and that exception propagates because this
         // call sits outside the try.
         if (responseJson != null) {
            JSONObject object = responseJson.getJSONObject("monthly");
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            // Gson reads only Expose-annotated fields, and the list type itself goes through the
            // registered deserializer.
            builder.registerTypeAdapter(new TypeToken<MLDortelorTransportDetailsList>() {}.getType(), new MLDortelorTransportDetailsListDeserializer());
            Gson gson = builder.create();

            try {
               transportDetails = gson.fromJson(object.toString(), MLDortelorTransportDetailsList.class);
               if (transportDetails.isEmpty()) {
                  Logger2.debug("ML_TELEMATICS", "Empty data: " + response);
                  return false;
               }
               return true;
            } catch (Exception e) {
               ErrorLogger.logError("ML_TELEMATICS", e);
               // The full response is logged next to the exception to show what failed to parse.
               Logger2.error("ML_TELEMATICS", responseJson.toString());
               return false;
            }
         }
         else {
            status = 1;
            errorMessage = "Empty Data";
         }
      }
      return false;
   }
}
