/*
 * Describes one transport: start and end times, duration, destination and four score values, read
 * by Gson from the Expose-marked fields. The getters wrap each raw value in a new score object of
 * the matching type. isEmpty treats a transport with no positive score as having no data, and the
 * list deserializer skips such transports.
 */
package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import app.core.ErrorLogger;

public class MLDortelorTransportDetails implements Serializable {
	@Expose public long start_at;
	@Expose public long end_at;
	@Expose public long duration;
	@Expose public MLDortelorDestination destination;
	@Expose public float attention;
	@Expose public float legal;
	@Expose public float overall;
	@Expose public float smooth;

	/**
	 * Not marked Expose, so the Expose-filtering Gson in the deserializers never reads it from
	 * JSON; it starts false.
	 */
	public boolean isExpanded = false;

	public MLDortelorScore getAttentionScore() {
		return new MLDortelorScore(MLDortelorScoreType.ATTENTION, attention);
	}

	public MLDortelorScore getLegalScore() {
		return new MLDortelorScore(MLDortelorScoreType.LEGAL_DRIVING_V2, legal);
	}

	public MLDortelorScore getOverallScore() {
		return new MLDortelorScore(MLDortelorScoreType.ALL_DRIVING, overall);
	}

	public MLDortelorScore getSmoothScore() {
		return new MLDortelorScore(MLDortelorScoreType.SMOOTH_DRIVING_V2, smooth);
	}

	public boolean isEmpty() {
		try
		{
			// The four fields are primitives, so when the JSON leaves them out they read as 0.
			// With all four at 0 or below, the transport counts as empty.
			return attention <= 0 && legal <= 0 && overall <= 0 && smooth <= 0;
		}
		catch (NullPointerException e)
		{
			ErrorLogger.logError("ML_TELEMATICS", e);
			return false;
		}
	}

	@Override
	public String toString() {
		// A plain builder without the Expose filter, so the output also includes isExpanded.
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}
}
