package com.dravinor.refactoring.utils.custom_views;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.lukelorusso.verticalseekbar.VerticalSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import prefs.responder.GlobalPreferences;
import servicemodel.SpeechEngineManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's volume control: the level set on the slider becomes the volume of the stream
 * the app reads aloud on.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeControlWidgetTest {

    /** The app keeps these singletons for its whole process; each test has a new Application. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void volumeSetOnTheSliderBecomesTheReadingStreamVolume() {
        // Changing stream volumes needs the notification-policy access the setup steps ask for.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) home.findViewById(R.id.locationsAndContactsButton)).getChildAt(0).performClick();
        ((VerticalSeekBar) home.findViewById(R.id.sbVolume)).setProgress(60);
        home.findViewById(R.id.btSetVolume).performClick();

        int stream = SpeechEngineManager.getInstance().getStreamType();
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        int expected = (int) Math.ceil((audio.getStreamMaxVolume(stream) - audio.getStreamMinVolume(stream)) * 0.6)
                + audio.getStreamMinVolume(stream);
        assertEquals(expected, audio.getStreamVolume(stream));
        assertEquals(60, ((MLApp) RuntimeEnvironment.getApplication()).getSp().getSessionStore().getReadAloudVolume());
    }
}
