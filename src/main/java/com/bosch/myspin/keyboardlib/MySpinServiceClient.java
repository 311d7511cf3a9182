/*
 * Defines the callbacks a client receives from a remote service over Android Binder IPC, and a
 * Binder stub that turns incoming transactions into calls on those callbacks. The sender passes a
 * transaction code and a parcel. onTransact checks the interface token, reads the arguments in the
 * order they were written and invokes the matching abstract method, which a subclass implements.
 * Code 4 only consumes its payload, and codes the switch does not list go to the Binder base
 * class. Only code 3 writes a status into the reply.
 */
package com.bosch.myspin.keyboardlib;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

/**
 * Binder interface of a "my Spin" service client, receiving calls from the "my Spin" service.
 */
public interface MySpinServiceClient extends IInterface {

    /**
     * Reached through transaction code 2, where any nonzero int means true.
     */
    void onConnectionStateChanged(boolean connected) throws RemoteException;

    void onDisplayModeChanged(int displayMode) throws RemoteException;

    void onKeyboardReady() throws RemoteException;

    void onServiceStopped() throws RemoteException;

    void onDataReceived(Bundle data) throws RemoteException;

    void onKeyboardVisibilityChanged(boolean isVisible) throws RemoteException;

    /**
     * The event is null when the sender writes a zero presence int ahead of it (code 9).
     */
    void onMotionEventReceived(MotionEvent event) throws RemoteException;

    /**
     * Through code 3, either bundle is null when its leading presence int is zero; the two bundles
     * are read in parameter order.
     */
    void onParamsReceived(Bundle flags, Bundle values) throws RemoteException;

    void onPhoneCallStateChanged(int state) throws RemoteException;

    /**
     * Through code 10, the int is read before the array, and the array is null if the sender wrote
     * a null array.
     */
    void onOemDataReceived(int type, byte[] data) throws RemoteException;

    abstract class MySpinServiceClientStub extends Binder implements MySpinServiceClient {

        /**
         * Constructor.
         */
        public MySpinServiceClientStub() {
            // Registers this object under the descriptor, so a caller in the same process that
            // queries that descriptor gets this object directly rather than a proxy.
            attachInterface(this, "com.bosch.myspin.serversdk.service.IMySpinServiceClient");
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query so the caller can learn which interface this
                    // binder implements.
                    reply.writeString("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    return true;
                }
                case 1: {
                    // enforceInterface checks that the parcel begins with the same descriptor
                    // token and throws before any argument is read on a mismatch.
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    onDisplayModeChanged(data.readInt());
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    onConnectionStateChanged(data.readInt() != 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    Bundle versions = null;
                    // A nullable parcelable is sent as an int flag followed by the object only
                    // when the flag is nonzero.
                    if (data.readInt() != 0) {
                        versions = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle flags1 = null;
                    if (data.readInt() != 0) {
                        flags1 = Bundle.CREATOR.createFromParcel(data);
                    }
                    onParamsReceived(versions, flags1);
                    // Lets the caller's proxy read a success status. No other case writes to the
                    // reply.
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    // The payload of this transaction is read and ignored.
                    data.createIntArray();
                    data.createIntArray();
                    data.createIntArray();
                    data.createIntArray();
                    data.readInt();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    onServiceStopped();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    onKeyboardReady();
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    onPhoneCallStateChanged(data.readInt());
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    // Nonzero means the keyboard is visible.
                    onKeyboardVisibilityChanged(data.readInt() != 0);
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    MotionEvent event = null;
                    if (data.readInt() != 0) {
                        event = MotionEvent.CREATOR.createFromParcel(data);
                    }
                    onMotionEventReceived(event);
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    // Java evaluates arguments left to right, so the int is read before the byte
                    // array, matching the write order.
                    onOemDataReceived(data.readInt(), data.createByteArray());
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.bosch.myspin.serversdk.service.IMySpinServiceClient");
                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onDataReceived(bundle);
                    return true;
                }
                default: {
                    // Unlisted codes go to Binder.onTransact, which handles the standard system
                    // transactions and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
