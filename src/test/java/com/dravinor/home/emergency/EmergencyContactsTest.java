package com.dravinor.home.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.settings.general.MLSettingsEmergencyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.contact.MlContact;
import prefs.responder.GlobalPreferences;
import servicemodel.SpeechEngineManager;

/**
 * Emergency: a contact picked and a name entered in the emergency settings are stored where the
 * emergency popup reads them; the popup counts down to the SMS and can be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactsTest {

    /** The phone book as the contact picker's answer reads it. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_URI});
            c.addRow(new Object[]{"+15550100", "Jane Roe", null});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The app keeps these singletons for its whole process; each test has a new Application. */
    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
        GlobalPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pickedContactIsStoredForTheEmergencyCountdown() {
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = "com.android.contacts";
        Robolectric.buildContentProvider(PhoneBook.class).create(contacts);

        MLSettingsEmergencyActivity settings =
                Robolectric.buildActivity(MLSettingsEmergencyActivity.class).setup().get();
        settings.findViewById(R.id.addContactButton).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
        ((EditText) settings.findViewById(R.id.emergencyFirstName)).setText("John");
        ((EditText) settings.findViewById(R.id.emergencyLastName)).setText("Doe");
        settings.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<MlContact> stored = GlobalPreferences.getInstance(settings).getEmergencyContacts();
        assertEquals(1, stored.size());
        assertEquals("+15550100", stored.get(0).getPhone());
        assertEquals("Doe", GlobalPreferences.getInstance(settings).getEmergencyLastName());

        // The popup counts down to the SMS; Robolectric has no SMS service to send it with, so
        // the test stops before the countdown ends.
        MLEmergencyCallPopupActivity popup = Robolectric.buildActivity(MLEmergencyCallPopupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("5", ((TextView) popup.findViewById(R.id.tvCountdown)).getText().toString());
        popup.findViewById(R.id.btCancel).performClick();
        assertTrue(popup.isFinishing());
    }
}
