/*
 * Turns a flat JSON object into a score set. The "type" key fills the set's label, and every other
 * key is looked up as a score keyword. Known keywords become scores with the JSON number
 * multiplied by 10, and JSON null becomes the unavailable value -1. Unknown keywords are logged
 * and dropped. Any failure is logged and rethrown as a JsonParseException.
 */
package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.log.Logger2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import app.core.ErrorLogger;

public class MLDortelorScoreSetDeserializer implements JsonDeserializer<MLDortelorScoreSet> {

	@Override
	public MLDortelorScoreSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

		final MLDortelorScoreSet score = new MLDortelorScoreSet();
		// The map is created up front, so a set whose JSON has only a type key still has an empty,
		// non-null map.
		score.scores = new HashMap<>();

		try {
			JsonObject jObject = json.getAsJsonObject();
			Iterator<String> keys = jObject.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				if (key.equals("type"))
					score.type = jObject.get(key).getAsString();

				else {
					// A null value marks the score as unavailable
					float value = -1;
					// Scaling example: 0.73 becomes 7.3, while null keeps -1 without scaling.
					if (!jObject.get(key).isJsonNull())
						value = jObject.get(key).getAsFloat() * 10;

					// Unknown keywords give null here and are skipped below rather than stored
					// under a null key.
					MLDortelorScoreType scoreType = MLDortelorScoreType.getDortelorScoreType(key);
					if (scoreType == null)
						Logger2.verbose("ML_TELEMATICS", "Unknown score type: " + key);
					else {
						MLDortelorScore newScore = new MLDortelorScore(scoreType, value);
						score.scores.put(scoreType, newScore);
					}
				}
			}
		}
		catch (Exception e) {
			ErrorLogger.logError("ML_TELEMATICS", e);
			throw new JsonParseException(e.getLocalizedMessage());
		}

		return score;
	}

}
