/*
 * Lists the score kinds, each tying a JSON keyword to string and drawable resources for its name,
 * description and icon. getDortelorScoreType maps a keyword read from JSON or a Parcel back to its
 * constant. Each kind also keeps an expanded/collapsed flag in the app preferences, under a key
 * built from its keyword.
 */
package com.dravinor.services.drive.telematics.dortelor;

import android.content.Context;

import com.dravinor.R;

import app.database.AppSettings;

public enum MLDortelorScoreType {
	ALL_DRIVING 			("overall", R.string.overall, R.drawable.ic_launcher, R.string.overall_score),
	@Deprecated ANTICIPATED_DRIVING_V2 ("anticipative_v2", R.string.anticipated_driving, R.drawable.ic_driving_score_anticipative, R.string.anticipated_driving_description),
	LEGAL_DRIVING_V2 		("legal_v2", R.string.legal_driving, R.drawable.ic_driving_score_legal, R.string.legal_driving_description),
	SMOOTH_DRIVING_V2 		("smooth_v2", R.string.smooth_driving, R.drawable.ic_driving_score_smooth, R.string.smooth_driving_description),
	HARD_ACCELERATIONS 		("hard_accel", R.string.hard_accelerations, R.drawable.ic_driving_score_accelerations, R.string.hard_accelerations_description),
	HARD_BREAKING 			("hard_brake", R.string.hard_breaking, R.drawable.ic_driving_score_breaking, R.string.hard_breaking_description),
	HARD_TURNS 				("hard_turn", R.string.hard_turns, R.drawable.ic_driving_score_turning, R.string.hard_turns_description),
	FOCUSED_DRIVING 		("focus", R.string.focused_driving, R.drawable.ic_driving_score_focus, R.string.focused_driving_description),
	ATTENTION 				("attention", R.string.attention_driving, R.drawable.ic_driving_score_attention, R.string.attention_driving_description),
	;

	/**
	 * Keyword as it appears in JSON keys and in Parcels; it must stay unique, because the lookup
	 * returns the first match.
	 */
	private final String mKeyword;
	private final int mNameResId;
	private final int mIconResID;
	private final int mDescriptionResId;

	MLDortelorScoreType(String val, int resId, int iconResId, int description) {
		mKeyword = val;
		mNameResId = resId;
		mIconResID = iconResId;
		mDescriptionResId = description;
	}

	/**
	 * Scans all constants in declaration order and returns null for an unknown or null keyword;
	 * the score set deserializer logs and drops such keys.
	 */
	public static MLDortelorScoreType getDortelorScoreType(String val) {
		for (MLDortelorScoreType scoreType : values())
			if (scoreType.getKeyword().equals(val))
				return scoreType;

		return null;
	}

	public String getDescription(Context context) {
		return context.getString(mDescriptionResId);
	}

	public int getIcon() {
		return mIconResID;
	}

	public String getKeyword() {
		return mKeyword;
	}

	public String getName(Context context) {
		return context.getString(mNameResId);
	}

	public boolean isExpandedUX() {
		// Defaults to true, so a kind whose flag was never stored reads as expanded.
		return AppSettings.getInstance().getPreferences().getBoolean(getPrefsKeyword(), true);
	}

	public void setExpandedUX(boolean value) {
		AppSettings.getInstance().getEditor().putBoolean(getPrefsKeyword(), value);
		AppSettings.getInstance().getEditor().commit();
	}

	private String getPrefsKeyword() {
		// For example, SMOOTH_DRIVING_V2 gives "telematics_score_type_smooth_v2". Renaming a
		// keyword loses its stored flag.
		return String.format("telematics_score_type_%s", getKeyword());
	}
}
