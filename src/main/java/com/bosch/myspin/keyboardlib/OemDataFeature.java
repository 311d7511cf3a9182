package com.bosch.myspin.keyboardlib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.OemDataReceiver;
import com.bosch.myspin.serversdk.OemDataSender;
import com.bosch.myspin.serversdk.OemDataSenderListener;
import com.bosch.myspin.serversdk.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class provides an internal implementation for the OEM data channel feature.
 */
public class OemDataFeature {

    /** Flag which is set to true upon onOemDataStart event. */
    private final AtomicBoolean mOemDataStarted = new AtomicBoolean();

    /** The bundle to reuse when sending data. */
    private final Bundle mBundle = new Bundle();

    /** This enum describes the connection state to mySPIN head-unit. */
    private enum ConnectionState {
        /** We are not connected to mySPIN now. */
        DISCONNECTED,
        /** We are currently connected to an IVI and it signalled its OEM Data capability. */
        OEM_CAPABLE_IVI,
        /** We are currently connected to an IVI and it signalled that it's not OEM Data capable. */
        NON_OEM_IVI
    }

    /** The current connection state to the head-unit. */
    private final AtomicReference<ConnectionState> mConnectionState =
            new AtomicReference<>(ConnectionState.DISCONNECTED);

    /** The reference on the internal mySPIN interface. */
    private final AtomicReference<MySpinInterface> mMySpinInterface = new AtomicReference<>();

    /** The current data receiver to use when a write-channel is opened. */
    private final AtomicReference<OemDataReceiver> mOemDataReceiver = new AtomicReference<>();

    /** The handler to post received data updates on. */
    private final AtomicReference<Handler> mOemDataReceiverHandler = new AtomicReference<>();

    /** The current OemDataSender listener registration. */
    private final AtomicReference<OemDataSenderListener> mOemDataSenderListener = new AtomicReference<>();

    /** The current OemDataSender instance. Updated when write channel is opened and closed. */
    private final AtomicReference<OemDataSenderImpl> mOemDataSender = new AtomicReference<>();

    /** The handler on which notifications to the {@link OemDataSenderListener} should be posted. */
    private final Handler mOemDataSenderListenerHandler = new Handler(Looper.getMainLooper());

    /**
     * This write-channel implementation which is handed over to clients in the form of {@link OemDataSender} interface
     * API.
     */
    private class OemDataSenderImpl implements OemDataSender {
        /**
         * Checks run in this order: size, then connection, then sender identity. Exactly 65536
         * bytes is still allowed. When connected to a non-OEM IVI, the call returns without
         * sending or throwing. The single mBundle is cleared and refilled on every call from any
         * sender.
         */
        @Override
        public void write(int key, byte[] data) throws MySpinException {
            int dataSize = data.length;
            log("writeOemData with key: " + key + " data size: " + dataSize);

            if (dataSize > 1024 * 64) {
                throw new IllegalArgumentException("Data exceeds allowed size of 64 KByte");
            }

            if (mConnectionState.get() == ConnectionState.DISCONNECTED) {
                throw new MySpinException("mySPIN is not connected");
            }

            // reject senders which were handed out for a previous connection
            if (this != mOemDataSender.get()) {
                throw new IllegalStateException("This OemDataSender instance does not belong to the current mySPIN " +
                        "connection. Please acquire for new connection a new OemDataSender by using the " +
                        "OemDataSenderListener");
            }

            mBundle.clear();
            mBundle.putInt("KEY_OEM_DATA_KEY", key);
            mBundle.putByteArray("KEY_OEM_DATA_ARRAY", data);
            MySpinInterface mySpinInterface = mMySpinInterface.get();
            final boolean isConnectedAndOemCapable = isOemCapable();
            if (mySpinInterface != null && isConnectedAndOemCapable) {
                mySpinInterface.sendData(25, mBundle);
            }
        }
    }

    /**
     * Transmits the current read-channel state to the HU, if connected to an OEM data capable IVI.
     *
     * @param oemDataChannelsAvailable True if local OEM data channels are opened and can process data.
     */
    private void transmitReadChannelState(boolean oemDataChannelsAvailable) {
        // Sent only while connected to an OEM-capable IVI; otherwise it is dropped, not queued.
        // onConnectionEstablished2 announces true again if a receiver and handler are set by then.
        log("transmitReadChannelStateIfPossible(canHandleOemData=" + oemDataChannelsAvailable + ")");
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_START_STOP_OEM_DATA", oemDataChannelsAvailable);
        MySpinInterface mySpinInterface = mMySpinInterface.get();
        final boolean isOemCapable = mConnectionState.get() == ConnectionState.OEM_CAPABLE_IVI;
        if (mySpinInterface != null && isOemCapable) {
            mySpinInterface.sendMessage(24, bundle);
        }
    }

    /**
     * Called when a new OEM data write-channel is opened.
     * An already registered {@link OemDataSenderListener} is notified about the available sender.
     */
    public void onOemDataStart() {
        // compareAndSet keeps an existing sender, so repeated starts hand out the same instance.
        // Without a listener, no sender is created here; registerOemDataSenderListener creates one
        // later because the started flag stays set.
        log("onOemDataStartEvent()");
        mOemDataStarted.set(true);
        final OemDataSenderListener senderListener = mOemDataSenderListener.get();
        if (senderListener != null) {
            log("oemDataSenderListener already registered, notify onOemDataSenderAvailable");
            mOemDataSender.compareAndSet(null, new OemDataSenderImpl());
            senderListener.onOemDataSenderAvailable(mOemDataSender.get());
        }
    }

    /**
     * Unregisters the {@link OemDataReceiver} which was previously registered.
     */
    public void unregisterOemDataReceiver2() {
        log("unregisterOemDataReceiver()");
        mOemDataReceiver.set(null);

        // Removing the pending callbacks drops data that was posted but not yet delivered.
        Handler currentOemDataReceiverHandler = mOemDataReceiverHandler.getAndSet(null);

        if (currentOemDataReceiverHandler != null) {
            currentOemDataReceiverHandler.removeCallbacksAndMessages(null);
        }

        // transmit the new capability to the server
        transmitReadChannelState(false);
    }

    /**
     * Unregisters an existing listener for OEM data sender.
     */
    public void unregisterOemDataSenderListener() {
        log("unregisterOemDataSenderListener");
        mOemDataSenderListener.set(null);
    }

    /**
     * Initializes this feature.
     * @param mySpinInterface The internal interface to mySPIN.
     */
    public void initialize2(MySpinInterface mySpinInterface) {
        log("initialize(MySpinInterface)");
        mMySpinInterface.set(mySpinInterface);
    }

    /**
     * Deinitializes this feature.
     */
    public void deinitialize2() {
        log("deinitialize()");
        mMySpinInterface.set(null);
    }

    /**
     * Registers an {@link OemDataReceiver} to enable the read-capability of the Android app for custom app-specific
     * byte array data.
     *
     * @param receiver The callback receiver.
     * @param handler  The {@link Handler} to dispatch the callback on.
     */
    public void registerOemDataReceiver2(OemDataReceiver receiver, Handler handler) {
        log("registerOemDataReceiver(OemDataReceiver, Handler)");
        mOemDataReceiver.set(receiver);
        mOemDataReceiverHandler.set(handler);

        transmitReadChannelState(true);
    }

    /**
     * Informs the feature about a disconnect.
     */
    public void onDisconnected2() {
        log("onDisconnected()");
        // The state is set first, so write rejects calls from now on. The listener is told about
        // the closed channel only if a start was seen since the last disconnect.
        mConnectionState.set(ConnectionState.DISCONNECTED);
        final OemDataSenderListener senderListener = mOemDataSenderListener.get();
        boolean writeChannelWasOpen = mOemDataStarted.getAndSet(false);
        mOemDataSender.set(null);

        if (senderListener != null && writeChannelWasOpen) {
            log("inform oemDataSenderListener about closed channel");
            senderListener.onOemDataSenderClosed();
        }
    }

    /**
     * Called when OEM Data has been received from a connected mySPIN head-unit.
     *
     * @param key
     *            The key of the received data.
     * @param data
     *            The bytes which were received.
     */
    public void onOemDataReceived(final int key, final byte[] data) {
        // send the received data to the clients
        final Handler currentOemDataReceiverHandler = mOemDataReceiverHandler.get();
        // The receiver is read when the runnable runs, not when it is posted. Unregistering in
        // between drops the packet with a warning.
        if (currentOemDataReceiverHandler != null) {
            // call the receiver on its handler
            currentOemDataReceiverHandler.post(new Runnable() {
                @Override
                public void run() {
                    final OemDataReceiver currentOemDataReceiver = mOemDataReceiver.get();
                    if (currentOemDataReceiver != null) {
                        log("onOemDataReceived with key=" + key + " with data size=" + data.length);
                        currentOemDataReceiver.onOemDataReceived(key, data);
                    } else {
                        Logger.logWarning(Logger.LogComponent.OemData, "OemDataFeature/"
                                + "onOemDataReceived called and posted, but the read-channel is already closed, packet"
                                + " will be dropped");
                    }
                }
            });
        } else {
            Logger.logWarning(Logger.LogComponent.OemData, "OemDataFeature/"
                    + "onOemDataReceived called, but the read-channel is already closed, packet will be dropped");
        }
    }

    /**
     * Registers a listener which is informed about the availability of an {@link OemDataSender}.
     */
    public void registerOemDataSenderListener(final OemDataSenderListener listener) {
        log("registerOemDataSenderListener");
        // The notification is posted to the main looper, so it arrives later even when called on
        // the main thread, and it reads the state at that time. It goes to the listener passed
        // here, even if another one has been registered since. If neither a start nor a non-OEM
        // IVI has been seen, nothing is sent; onOemDataStart or onConnectionEstablished2 notifies
        // later.
        mOemDataSenderListener.set(listener);

        // notify the new listener on the main thread
        mOemDataSenderListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOemDataStarted.get()) {
                    log("notify onOemDataSenderAvailable");
                    mOemDataSender.compareAndSet(null, new OemDataSenderImpl());
                    listener.onOemDataSenderAvailable(mOemDataSender.get());
                } else {
                    if (mConnectionState.get() == ConnectionState.NON_OEM_IVI) {
                        log("notify onOemDataSenderUnavailable");
                        listener.onOemDataSenderUnavailable();
                    }
                }
            }
        });
    }

    /**
     * Informs the listeners about an established connection.
     *
     * @param iviOemDataCapability {@code true} if the connected IVI supports sending and receiving OEM data.
     */
    public void onConnectionEstablished2(boolean iviOemDataCapability) {
        log("onConnectionEstablished(iviOemDataCapability=" + iviOemDataCapability + ")");
        mConnectionState.set(iviOemDataCapability ? ConnectionState.OEM_CAPABLE_IVI : ConnectionState.NON_OEM_IVI);

        if (iviOemDataCapability) {
            // The read channel is announced only when both a receiver and a handler are set.
            final boolean isAppCapable = mOemDataReceiverHandler.get() != null && mOemDataReceiver.get() != null;
            if (isAppCapable) {
                transmitReadChannelState(true);
            }
        } else {
            final OemDataSenderListener senderListener = mOemDataSenderListener.get();
            if (senderListener != null) {
                log("onConnectionEstablished, ivi is not oem Data capable, notify: onOemDataSenderUnavailable()");
                senderListener.onOemDataSenderUnavailable();
            }
        }
    }

    /**
     * Prints a message to {@link Logger.LogComponent#OemData} debug log, with fixed prefix "OemDataFeature/"
     *
     * @param msg the message to print.
     */
    private void log(String msg) {
        Logger.logDebug(Logger.LogComponent.OemData, "OemDataFeature/" + msg);
    }

    /**
     * Checks if we are connected to an OEM data capable IVI.
     * @return {@code true} if the connection state is {@link ConnectionState#OEM_CAPABLE_IVI}, {@code false} otherwise.
     */
    private boolean isOemCapable() {
        return mConnectionState.get() == ConnectionState.OEM_CAPABLE_IVI;
    }

}
