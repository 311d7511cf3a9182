/*
 * Reads one transport with an Expose-only Gson, then converts its units: scores are multiplied by
 * 10, and start and end times go from seconds to milliseconds. Empty data is logged but still
 * returned. Failures are logged with the raw JSON and rethrown as a JsonParseException.
 */
package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.log.Logger2;

import java.lang.reflect.Type;

import app.core.ErrorLogger;

public class MLDortelorTransportDetailsDeserializer implements JsonDeserializer<MLDortelorTransportDetails> {
	@Override
	public MLDortelorTransportDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			JsonObject jo = json.getAsJsonObject();
			GsonBuilder gsonBld = new GsonBuilder();
			gsonBld.excludeFieldsWithoutExposeAnnotation();
			// A fresh Gson with this deserializer not registered, so the fromJson call below does
			// not call back into this method.
			Gson gson = gsonBld.create();
			MLDortelorTransportDetails details = gson.fromJson(jo.toString(), MLDortelorTransportDetails.class);
			// The check runs on the raw values; scaling by 10 keeps their sign, so the result
			// would match afterwards.
			if (details.isEmpty())
				Logger2.debug("ML_TELEMATICS", "Empty or Invalid data: " + jo);

			// Scale scores by 10 and timestamps from seconds to milliseconds
			details.attention *= 10;
			details.legal *= 10;
			details.overall *= 10;
			details.smooth *= 10;

			// Example: 90 seconds become 90000 milliseconds. Duration is left in the unit it was
			// read in.
			details.start_at *= 1000;
			details.end_at *= 1000;

			return details;
		} 
		catch (Exception e) {
			ErrorLogger.logError("ML_TELEMATICS", e);
			Logger2.error("ML_TELEMATICS", "MLDortelorTransportDetails: " + json.toString());

			throw new JsonParseException(e.getLocalizedMessage());
		}
	}

}
