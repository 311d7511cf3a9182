/*
 * Bundles driving features, a type label and score data. hasMissingScores reports whether either
 * the past or the l7d score collection is empty.
 */
package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import app.core.ErrorLogger;

public class MLDortelorDrivingScores implements Serializable {
	@Expose public MLDortelorFeatures features;
	@Expose public String type;
	@Expose public MLDortelorDataScores scores;

	public boolean hasMissingScores() {
		try
		{
			// If any object along either chain is missing, the exception is logged and the method
			// answers false.
			return scores.past.all.isEmpty() || scores.l7d.all.isEmpty();
		}
		catch (NullPointerException e)
		{
			ErrorLogger.logError("ML_TELEMATICS", e);
			return false;
		}
	}
}
