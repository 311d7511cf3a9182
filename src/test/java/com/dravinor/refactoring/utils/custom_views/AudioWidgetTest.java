package com.dravinor.refactoring.utils.custom_views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.services.notification.MLNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import prefs.responder.GlobalPreferences;
import servicemodel.SpeechEngineManager;

/**
 * The home music widget shows what the active media session plays, its play button switches to
 * pause when tapped, and it follows the playback state the session reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioWidgetTest {

    /** The app keeps these singletons for its whole process; each test has a new Application. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void widgetShowsTheSessionAndFollowsItsPlayback() {
        Context app = RuntimeEnvironment.getApplication();
        // Active sessions are readable while the app's notification listener is enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(app, MLNotificationService.class).flattenToString());
        MediaSession session = new MediaSession(app, "player");
        session.setActive(true);
        MediaController controller = session.getController();
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist")
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Artist - Song", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());

        ImageView playButton = home.findViewById(R.id.ivBtnIcon);
        assertEquals(R.drawable.ic_play_white, shadowOf(playButton.getDrawable()).getCreatedFromResId());

        // Robolectric's sessions drop transport commands, so the tap is seen on the button, and
        // the session's answer is delivered as the player would send it.
        home.findViewById(R.id.vBtnBackground).performClick();
        assertEquals(R.drawable.ic_pause_white, shadowOf(playButton.getDrawable()).getCreatedFromResId());
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PAUSED, 0L, 1f).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_play_white, shadowOf(playButton.getDrawable()).getCreatedFromResId());
    }
}
