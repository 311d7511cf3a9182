package com.dravinor.settings.general;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import prefs.responder.GlobalPreferences;
import servicemodel.SpeechEngineManager;

/**
 * The read-aloud screen's speed preset and pitch slider reach the speech engine: the values are
 * stored where the engine reads them and are set on its TextToSpeech.
 */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsReadAloudActivityTest {

    /** The app keeps these singletons for its whole process; each test has a new Application. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Object field(Class<?> owner, Object target, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void runPresetAndPitchSliderReachTheSpeechEngine() throws Exception {
        ActivityController<MLSettingsReadAloudActivity> controller =
                Robolectric.buildActivity(MLSettingsReadAloudActivity.class).setup();
        MLSettingsReadAloudActivity activity = controller.get();

        activity.findViewById(R.id.rl_btn_run).performClick();
        ((SeekBar) activity.findViewById(R.id.sbPitch)).setProgress(2);
        controller.pause().stop().destroy();

        GlobalPreferences prefs = GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(150, prefs.getSpeechRate());
        assertEquals(150, prefs.getPitch());
        TextToSpeech tts = (TextToSpeech) field(SpeechEngineManager.class, SpeechEngineManager.getInstance(), "tts");
        Bundle params = (Bundle) field(TextToSpeech.class, tts, "mParams");
        assertEquals(150, params.getInt("rate"));
        assertEquals(150, params.getInt("pitch"));
    }
}
