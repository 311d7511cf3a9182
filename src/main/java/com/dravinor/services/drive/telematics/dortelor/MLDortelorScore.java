/*
 * Pairs one score type with a float value and turns that value into a display color, icon and
 * text. A value of -1 marks an unavailable score, which is shown as N/A. The object can travel
 * through an Android Parcel: the type's keyword is written first, then the value, and both are
 * read back in the same order.
 */
package com.dravinor.services.drive.telematics.dortelor;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravinor.R;
import com.dravinor.app.MLApp;

import java.io.Serializable;

public class MLDortelorScore implements Serializable, Parcelable {
	MLDortelorScoreType type;
	float value;

	public MLDortelorScore(MLDortelorScoreType t, float v) {
		type = t;
		value = v;
	}

	public int getColor() {
		Resources r = MLApp.getInstance().getResources();

		// Thresholds: 7 and above is good, and 4 up to just below 7 warns. Anything lower is bad,
		// including the unavailable -1. For example, 6.5 gives the warn color.
		if (value >= 7)
			return r.getColor(R.color.telematics_score_good);

		else if (value >= 4)
			return r.getColor(R.color.telematics_score_warn);

		else
			return r.getColor(R.color.telematics_score_bad);
	}

	public int getIcon() {
		return type.getIcon();
	}

	public MLDortelorScoreType getType() {
		return type;
	}

	public float getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getFormattedValue() {
		return formatValue("%.1f");
	}

	public String formatValue(String format) {
		if (isUnavailable())
			return "N/A";

		// With the default "%.1f" format, 7.25 renders as 7.3; the default locale decides the
		// decimal separator.
		return String.format(format, value);
	}

	public boolean isUnavailable() {
		return value == -1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The keyword is written instead of the enum itself, so the Parcel constructor can look
		// the type up again by keyword.
		dest.writeString(type.getKeyword());
		dest.writeFloat(value);
	}

	public static final Parcelable.Creator<MLDortelorScore> CREATOR = new Parcelable.Creator<MLDortelorScore>() {
		@Override
		public MLDortelorScore createFromParcel(Parcel in) {
			return new MLDortelorScore(in);
		}

		@Override
		public MLDortelorScore[] newArray(int size) {
			return new MLDortelorScore[size];
		}
	};

	public MLDortelorScore (Parcel in) {
		// Reads the fields in the same order writeToParcel wrote them; reordering either side
		// breaks unparceling.
		type = MLDortelorScoreType.getDortelorScoreType(in.readString());
		value = in.readFloat();
	}
}
