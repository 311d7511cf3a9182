package service.handler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.speech.tts.TextToSpeech;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.speech.MLSpeechService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Asking for the calendar (Home calendar button) speaks the upcoming events of the device calendar. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceManagerCalendarTest {

    /** The device calendar: one dentist appointment starting in an hour, 30 minutes long. */
    public static class FakeCalendarProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().startsWith(CalendarContract.Instances.CONTENT_URI.toString())) {
                long begin = System.currentTimeMillis() + 3_600_000L;
                cursor.addRow(new Object[] {"me@example.com", "Dentist", "Main Street", begin,
                        begin + 1_800_000L, "Check-up"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MLApp app;
    private ServiceController<MLSpeechService> speech;

    @Before
    public void setUp() {
        app = AppTestSupport.freshSingletons();
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
    }

    @After
    public void tearDown() {
        if (speech != null) speech.destroy();
    }

    @Test
    public void upcomingCalendarEventIsSpoken() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        speech = Robolectric.buildService(MLSpeechService.class).create();

        MessageServiceManager.getInstance(app).readCalendarEvents();

        assertTrue(AppTestSupport.spoken(tts, ": Dentist, 30 minutes, at Main Street."));
        String text = shadowOf(tts).getLastSpokenText();
        assertTrue(text, text.startsWith("Calendar event at "));
    }
}
