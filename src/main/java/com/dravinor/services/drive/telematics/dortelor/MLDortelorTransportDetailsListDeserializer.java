/*
 * Builds a transport list from a JSON object whose values are transport objects; the keys
 * themselves are not used. Each value goes through the transport deserializer, so scores and times
 * arrive already scaled, and transports with no positive score are skipped. The rest are grouped
 * into per-day lists keyed by the start of their start day, and a day entry is created on first
 * use. A failure on one item stops parsing and returns what was grouped so far.
 */
package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import app.log.Logger2;

import java.lang.reflect.Type;
import java.util.Iterator;

import app.core.ErrorLogger;

import app.util.DateFormatter;

public class MLDortelorTransportDetailsListDeserializer implements JsonDeserializer<MLDortelorTransportDetailsList> {

	@Override
	public MLDortelorTransportDetailsList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		MLDortelorTransportDetailsList list = new MLDortelorTransportDetailsList();

		try {
			JsonObject jo = json.getAsJsonObject();

			GsonBuilder gsonBld = new GsonBuilder();
			gsonBld.excludeFieldsWithoutExposeAnnotation();

			Type transportDetailsType = new TypeToken<MLDortelorTransportDetails>(){}.getType();
			// Registering the transport deserializer makes fromJson apply its unit scaling, so
			// start_at is already in milliseconds when the day is computed.
			gsonBld.registerTypeAdapter(transportDetailsType, new MLDortelorTransportDetailsDeserializer());
			Gson gson = gsonBld.create();

			Iterator<String> keys = jo.keySet().iterator();
			MLDortelorDayTransportDetailsList dayList;
			MLDortelorTransportDetails oTransportDetails;
			long date;
			while (keys.hasNext()) {
				String key = keys.next();
				// A value that is not an object throws here, outside the inner try, so it fails
				// the whole parse with a JsonParseException instead of returning a partial list.
				JsonObject item = jo.get(key).getAsJsonObject();

				try
				{
					oTransportDetails = gson.fromJson(item.toString(), MLDortelorTransportDetails.class);

					// Skipped transports never reach a day list, so a day whose transports are all
					// empty gets no entry.
					if (oTransportDetails.isEmpty()) {
						Logger2.warning("ML_TELEMATICS", "Empty data: " + item);
						continue;
					}

					// Group transports by the day they started
					date = DateFormatter.startOfDay(oTransportDetails.start_at);

					// Two transports starting at 08:00 and 18:30 on the same day share one key, so
					// the second joins the list the first created.
					dayList = list.transportDetailsList.get(date);

					if(dayList == null) {
						dayList = new MLDortelorDayTransportDetailsList();
						dayList.date = date;
						list.transportDetailsList.put(date, dayList);
					}
					dayList.dayList.add(oTransportDetails);
				}
				catch (Exception e) {
					ErrorLogger.logError("ML_TELEMATICS", e);
					Logger2.error("ML_TELEMATICS", "MLDortelorTransportDetailsList1: " + item.toString());

					// Returns the partial list instead of throwing, so later items are dropped but
					// the caller still gets the days already built.
					return list;
				}
			}

		}
		catch (Exception e) {
			ErrorLogger.logError("ML_TELEMATICS", e);
			Logger2.error("ML_TELEMATICS", "MLDortelorTransportDetailsList2: " + json.toString());

			throw new JsonParseException(e.getLocalizedMessage());
		}

		return list;
	}

}
