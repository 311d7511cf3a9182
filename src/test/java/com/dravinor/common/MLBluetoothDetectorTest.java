package com.dravinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.widget.ListView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.home.drive.MLAutoDriveActivity;
import com.dravinor.home.drive.detector.MLDriveDetectorType;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.settings.advanced.MLSettingsCarBluetoothActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import autodrive.AutoDriveDetector;
import autodrive.BluetoothDriveHandler;
import prefs.responder.GlobalPreferences;

/** The car picked in the car-Bluetooth screen starts drive mode when it connects and stops it when it goes. */
@RunWith(RobolectricTestRunner.class)
public class MLBluetoothDetectorTest {

    private MLApp app;

    /** The detector and the drive handler keep the Application of an earlier test; the app builds them at start. */
    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshSingletons();
        for (Class<?> type : new Class<?>[] {AutoDriveDetector.class, BluetoothDriveHandler.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field last = AutoDriveDetector.class.getDeclaredField("lastDetectionMillis");
        last.setAccessible(true);
        last.set(null, 0L);
        AutoDriveDetector.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    private void headsetState(BluetoothDevice device, int state) {
        Intent intent = new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, state);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void carConnectStartsDriveModeAndDisconnectStopsIt() {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        app.getSp().getSettingsStore().setFirstTimeApp(false);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice car = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(adapter).setBondedDevices(Collections.singleton(car));

        MLSettingsCarBluetoothActivity screen =
                Robolectric.buildActivity(MLSettingsCarBluetoothActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox).performClick();
        screen.findViewById(R.id.btContinue).performClick();

        headsetState(car, BluetoothProfile.STATE_CONNECTED);

        Intent countdown = shadowOf(app).getNextStartedActivity();
        assertEquals(MLAutoDriveActivity.class.getName(), countdown.getComponent().getClassName());
        assertEquals(MLDriveDetectorType.MLDriveDetectedByBluetooth, countdown.getSerializableExtra("detected_type"));
        Robolectric.buildActivity(MLAutoDriveActivity.class, countdown).setup();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertTrue(app.isDriveMode());

        headsetState(car, BluetoothProfile.STATE_DISCONNECTED);

        assertFalse(app.isDriveMode());
    }

    @Test
    public void carConnectStartsNothingWithoutSubscriptionOrTrial() {
        app.getSp().getTimestampStore().setStartTime(0L);
        app.getSp().getSettingsStore().setFirstTimeApp(false);
        BluetoothDevice car = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        GlobalPreferences prefs = GlobalPreferences.getInstance(app);
        prefs.setCarBluetoothDevices(Collections.singletonList(car));
        prefs.setAutoDriveModeWithBluetooth(true);

        headsetState(car, BluetoothProfile.STATE_CONNECTED);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(app.isDriveMode());
    }

    @Test
    public void deviceOfferingTheAudioServiceCountsAsEarphone() {
        BluetoothDevice speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:CC:DD");
        // A loudspeaker (device class 0x414) that offers the audio service (bit 0x200000).
        shadowOf(speaker).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, 0x200000 | 0x414)));

        headsetState(speaker, BluetoothProfile.STATE_CONNECTED);

        assertTrue(app.isBluetoothEarphoneConnected());
    }
}
