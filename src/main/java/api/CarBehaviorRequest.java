/*
 * Requests driving scores for a user id with caching enabled and both device identifiers sent.
 * After the base result check, it turns the response's "data" object into a score set with Gson.
 * The parsed scores stay in the public field even when missing scores make the parse report
 * failure.
 */
package api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorDrivingScores;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSetDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger2;
import app.core.ErrorLogger;

public class CarBehaviorRequest extends ApiRequest<CarBehaviorRequest> {

   private String userId;

   public MLDortelorDrivingScores scores;

   public CarBehaviorRequest(Context context, String userId) {
      super(context, "/dortelor/getCarBehavior");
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
      return requestParams;
   }

   @Override
   public boolean parseResponse(JSONObject response) throws JSONException {
      boolean success = super.parseResponse(response);
      if (success) {
         if (dataJson != null) {
            GsonBuilder builder = new GsonBuilder();
            // Gson reads only fields marked with its Expose annotation, and the score sets inside
            // go through the registered deserializer.
            builder.excludeFieldsWithoutExposeAnnotation();
            builder.registerTypeAdapter(new TypeToken<MLDortelorScoreSet>() {}.getType(), new MLDortelorScoreSetDeserializer());
            Gson gson = builder.create();

            try {
               scores = gson.fromJson(dataJson.toString(), MLDortelorDrivingScores.class);
               // A result with any score missing counts as failure, but status stays at 0 from the
               // base check, so isSuccess can be true while this returns false.
               if (scores.hasMissingScores()) {
                  Logger2.debug("ML_TELEMATICS", "Empty data: " + response);
                  return false;
               }
               return true;
            } catch (Exception e) {
               ErrorLogger.logError("ML_TELEMATICS", e);
               return false;
            }
         }
         else {
            // A successful reply without "data" is turned into a failure here, so callers see
            // status 1 and an error message.
            status = 1;
            errorMessage = "Empty Data";
         }
      }
      return false;
   }
}
