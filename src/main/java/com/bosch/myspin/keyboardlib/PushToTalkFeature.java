package com.bosch.myspin.keyboardlib;

import android.os.Bundle;

import com.bosch.myspin.serversdk.PushToTalkListener;
import com.bosch.myspin.serversdk.utils.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementation to support the push-to-talk feature.
 */
public class PushToTalkFeature {

    private static final Logger.LogComponent log = Logger.LogComponent.PushToTalk;

    /** The internal interface to communicate with mySPIN. */
    private volatile  MySpinInterface mySpinInterface;

    /** Flag if Push To Talk capability is set to true. */
    private volatile boolean canHandlePushToTalk;

    /** Flag if we are connected to a MySPIN server. */
    private boolean connected;

    /** A set of {@link PushToTalkListener} listening to {@link #onPushToTalkEvent2()}. */
    private final Set<PushToTalkListener> listeners = new CopyOnWriteArraySet<PushToTalkListener>();

    /**
     * Initializes this feature.
     * @param mySpinInterface The internal interface to mySPIN.
     */
    public void initialize3(MySpinInterface mySpinInterface) {
        Logger.logDebug(log, "PushToTalkFeature/initialize()");
        this.mySpinInterface = mySpinInterface;
    }

    public synchronized void unregisterPushToTalkListener2(PushToTalkListener pushToTalkListener) {
        Logger.logDebug(log, "PushToTalkFeature/unregisterPushToTalkListener()");
        // false is sent only when the last listener is actually removed; removing an unknown
        // listener sends nothing.
        if (listeners.remove(pushToTalkListener) && listeners.isEmpty()) {
            // set our capability to false
            sendCapability(false);
        }
    }

    public synchronized void registerPushToTalkListener2(PushToTalkListener pushToTalkListener) {
        Logger.logDebug(log, "PushToTalkFeature/registerPushToTalkListener()");
        // Checked before the add, so only the change from no listeners to one sends true. A set
        // ignores an already added listener.
        if (listeners.isEmpty() && canHandlePushToTalk) {
            // set our capability to true
            sendCapability(true);
        }
        listeners.add(pushToTalkListener);
    }

    public synchronized void setCanHandlePushToTalk2(boolean canHandlePushToTalk) {
        Logger.logDebug(log, "PushToTalkFeature/setCanHandlePushToTalk(" + canHandlePushToTalk + ")");
        // Only a change sends a message. false is sent whether or not listeners exist.
        if (this.canHandlePushToTalk != canHandlePushToTalk) {
            this.canHandlePushToTalk = canHandlePushToTalk;
            if (canHandlePushToTalk && !listeners.isEmpty()) {
              // set our capability to true
              sendCapability(true);
            } else if (canHandlePushToTalk == false) {
                // set our capability to false
                sendCapability(false);
            } else {
                // canHandlePushToTalk == true, but there are no listeners, no action is needed
                Logger.logDebug(log, "PushToTalkFeature/setCanHandlePushToTalk(true): App does not receive push to " +
                        "talk events until it registers a new PushToTalkListener.");
            }
        }
    }

    /**
     * Sends our push-to-talk capability to the mySPIN server.
     *
     * @param canHandle whether this client can handle push-to-talk events.
     */
    private synchronized void sendCapability(boolean canHandle) {
        // Messages while disconnected are dropped, not queued. On connect, true is sent again
        // based only on canHandlePushToTalk, without checking for listeners.
        if (connected) {
            Bundle b = new Bundle();
            b.putBoolean("KEY_CAN_HANDLE_PTT_EVENT", canHandle);
            mySpinInterface.sendMessage(23, b);
        }
    }

    /**
     * Deinitializes this feature.
     */
    public synchronized void deinitialize3() {
        Logger.logDebug(log, "PushToTalkFeature/deinitialize()");
        mySpinInterface = null;
        canHandlePushToTalk = false;
        listeners.clear();
    }

    public synchronized void onConnectionEstablished3() {
        Logger.logDebug(log, "PushToTalkFeature/onConnectionEstablished()");
        connected = true;
        if (canHandlePushToTalk) {
            Logger.logDebug(log, "PushToTalkFeature/onConnectionEstablished sending app capability" +
                    " to service. ");
            sendCapability(true);
        }
    }

    public synchronized void onDisconnected3() {
        Logger.logDebug(log, "PushToTalkFeature/onDisconnected()");
        connected = false;
    }

    public synchronized void onPushToTalkEvent2() {
        Logger.logDebug(log, "PushToTalkFeature/onPushToTalkEvent()");
        // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed during a
        // callback do not affect this round.
        for(PushToTalkListener listener : listeners) {
            listener.onPushToTalkEvent();
        }
    }

}
