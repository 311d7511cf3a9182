package com.dravinor.settings.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.settings.home.MLMusicSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

import prefs.responder.GlobalPreferences;

/**
 * Favourite apps: from the shortcuts screen an empty music slot opens the music-app picker; the
 * app chosen there is stored where Home reads it and fills the slot when the shortcuts come back.
 */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsAppShortcutsActivityTest {

    private static final String PLAYER = "com.example.player";

    /** The app keeps these singletons for its whole process; each test has a new Application. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void installMusicPlayer() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PLAYER;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PLAYER;
        info.applicationInfo.nonLocalizedLabel = "Player";
        pm.installPackage(info);
        ComponentName main = new ComponentName(PLAYER, PLAYER + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter music = new IntentFilter(Intent.ACTION_MAIN);
        music.addCategory(Intent.CATEGORY_APP_MUSIC);
        pm.addIntentFilterForActivity(main, music);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /** The favourites are loaded on a background dispatcher and bound from the main thread. */
    private static GridView loadedAudioGrid(MLSettingsAppShortcutsActivity shortcuts) throws Exception {
        GridView grid = shortcuts.findViewById(R.id.gvFavoriteAudioApps);
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void musicAppChosenFromShortcutsIsStoredAndShown() throws Exception {
        installMusicPlayer();
        MLSettingsAppShortcutsActivity shortcuts =
                Robolectric.buildActivity(MLSettingsAppShortcutsActivity.class).setup().get();
        GridView audio = loadedAudioGrid(shortcuts);
        audio.getAdapter().getView(0, null, audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = shadowOf(shortcuts).getNextStartedActivity();
        assertEquals(MLMusicSettingsActivity.class.getName(), picker.getComponent().getClassName());
        MLMusicSettingsActivity music = Robolectric.buildActivity(MLMusicSettingsActivity.class, picker).setup().get();
        RecyclerView apps = music.findViewById(R.id.rvMusic);
        apps.getChildAt(0).findViewById(R.id.appRow).performClick();
        music.findViewById(R.id.btContinue).performClick();

        assertEquals(Collections.singletonList(PLAYER),
                GlobalPreferences.getInstance(RuntimeEnvironment.getApplication()).getFavoriteMusicApps());
        MLSettingsAppShortcutsActivity back =
                Robolectric.buildActivity(MLSettingsAppShortcutsActivity.class).setup().get();
        assertEquals(PLAYER, loadedAudioGrid(back).getAdapter().getItem(0));
    }

    @Test
    public void savedMusicAppIsNotOfferedAgainInThePicker() {
        installMusicPlayer();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setFavoriteMusicApps(Collections.singletonList(PLAYER));
        MLMusicSettingsActivity music = Robolectric.buildActivity(MLMusicSettingsActivity.class).setup().get();
        RecyclerView apps = music.findViewById(R.id.rvMusic);

        assertEquals(0, apps.getAdapter().getItemCount());
    }
}
