/*
 * Holds the scores of one set keyed by type, as filled by the score set deserializer, and picks
 * the overall or single score to show. The overall score is the ALL_DRIVING entry when present;
 * otherwise it is the mean of all non-negative scores. isEmpty and the strict lookups depend on
 * each other: a set counts as empty when it has no map, no entries, or an overall value of at most
 * 0.
 */
package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.annotations.Expose;
import com.dravinor.app.MLApp;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ErrorLogger;

public class MLDortelorScoreSet implements Serializable {
	@Expose public HashMap<MLDortelorScoreType, MLDortelorScore> scores;
	@Expose public String type;

	/**
	 * In strict mode an empty set gives null; non-strict mode skips that check and falls back to
	 * computing an average.
	 */
	private MLDortelorScore getOverallScore(boolean bStrict) {
		if (bStrict && isEmpty())
			return null;

		MLDortelorScore result = findScore(bStrict, MLDortelorScoreType.ALL_DRIVING);

		// No overall score present: use the average of all scores
		if (result == null) {
			// Negative values, such as the unavailable -1, are skipped. For example, scores 8, -1
			// and 6 average to 7.
			float value = 0;
			int count = 0;
			for (MLDortelorScore score: scores.values())
				if (score.value >= 0) {
					value += score.value;
					count++;
				}
			// With no available score the average stays unavailable (-1).
			value = count > 0 ? value / count : -1;
			result = new MLDortelorScore(MLDortelorScoreType.ALL_DRIVING, value);
		}

		return result;
	}

	private MLDortelorScore findScore(boolean bStrict, MLDortelorScoreType scoreType) {
		if (bStrict && isEmpty())
			return null;

		// Gives null when the set holds no entry for that type.
		return scores.get(scoreType);
	}

	public MLDortelorScore getOverallScore() {
		return getOverallScore(false);
	}

	public MLDortelorScore getScore(MLDortelorScoreType scoreType) {
		return findScore(true, scoreType);
	}

	public boolean isEmpty() {
		// Uses the non-strict overall score, since the strict path calls isEmpty and would loop
		// back into it.
		return
			scores == null || scores.size() == 0 ||
			getOverallScore(false).value <= 0;
	}

	@Override
	public String toString() {
		if (null == scores)
			return null;

		// Builds one single-key object per score, named with the localized type name and holding
		// the value as a string, e.g. [{"name":"72.0"}]. Its order follows HashMap iteration.
		JSONArray ja = new JSONArray();
		try {
			for (MLDortelorScoreType key : scores.keySet()) {
				JSONObject jo = new JSONObject();
				jo.put(key.getName(MLApp.getInstance()), String.valueOf(scores.get(key).value));
				ja.put(jo);
			}
		}
		catch (JSONException e) {
			ErrorLogger.logError("ML_TELEMATICS", e);
		}
		return ja.toString();
	}
}
