package com.dravinor.services.drive.telematics.dortelor;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The user's driving scores for two periods: all past trips and the last seven days (l7d). */
public class MLDortelorDataScores implements Serializable {
	@Expose public MLDortelorPeriodScores past;
	@Expose public MLDortelorPeriodScores l7d;

	/** Scores of one period; all covers every transport type. */
	public static class MLDortelorPeriodScores implements Serializable {
		@Expose public MLDortelorScoreSet all;
	}
}
