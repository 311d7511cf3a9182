// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: entry point of the SDK. No head unit can
// connect through this stand-in, so it always reports "not connected": calls that need a head unit
// throw MySpinException, and registrations are kept so listeners can be removed again.
package com.bosch.myspin.serversdk;

import android.app.Application;
import android.app.Dialog;
import android.location.Location;

import com.bosch.myspin.serversdk.audiomanagement.AudioType;
import com.bosch.myspin.serversdk.focuscontrol.MySpinFocusControlListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MySpinServerSDK {

    public interface ConnectionStateListener {
        void onConnectionStateChanged(boolean connected);
    }

    private static MySpinServerSDK instance;

    private final Set<ConnectionStateListener> connectionStateListeners = new CopyOnWriteArraySet<>();
    private final Set<AudioFocusListener> audioFocusListeners = new CopyOnWriteArraySet<>();
    private Application application;
    private MySpinFocusControlListener focusControlListener;

    private MySpinServerSDK() {
    }

    public static synchronized MySpinServerSDK sharedInstance() {
        if (instance == null) {
            instance = new MySpinServerSDK();
        }
        return instance;
    }

    public void registerApplication(Application application) {
        this.application = application;
    }

    public boolean isConnected() {
        return false;
    }

    public void registerConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListeners.add(listener);
    }

    public void unregisterConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListeners.remove(listener);
    }

    /** A dialog is only moved to the head unit's screen while connected; here it stays on the phone. */
    public void registerDialog(Dialog dialog) {
    }

    public void setFocusControlListener(MySpinFocusControlListener listener) {
        focusControlListener = listener;
    }

    public int getNavigationCapabilityState() throws MySpinException {
        throw notConnected();
    }

    public void initiateNavigationByLocation(Location location, String address) throws MySpinException {
        throw notConnected();
    }

    public void addAudioFocusListener(AudioFocusListener listener) {
        audioFocusListeners.add(listener);
    }

    public void requestAudioFocus(AudioType type) throws MySpinException {
        throw notConnected();
    }

    public void releaseAudioFocus(AudioType type) throws MySpinException {
        throw notConnected();
    }

    private static MySpinException notConnected() {
        return new MySpinException("mySPIN is not connected");
    }
}
