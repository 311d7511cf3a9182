package base;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import prefs.responder.GlobalPreferences;

/**
 * Settings screen base that also hands its subclasses the global preferences, loaded before the
 * layout and view hooks run; the analytics instance is mAnalytics (from BaseSettingsActivity),
 * mFirebaseAnalytics is left for screens that set their own.
 */
public abstract class MLBaseActivity extends BaseSettingsActivity {

    protected GlobalPreferences mGlobalPref;
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mGlobalPref = GlobalPreferences.getInstance(this);
        super.onCreate(savedInstanceState);
    }
}
