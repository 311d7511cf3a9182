/*
 * Defines the binder contract for a remote service together with a client-side proxy that turns
 * each call into a parcel transaction. Callers get an implementation from asInterface. It returns
 * the in-process object when the binder lives in the same process and otherwise wraps the binder
 * in the proxy. Each proxy method writes the interface token, then its arguments in a fixed order,
 * and sends them under its own transaction code. Four methods are one-way and return at once,
 * while queryBundle and getStatus block for a reply that may carry an exception and an optional
 * Bundle.
 */
package com.bosch.myspin.keyboardlib;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of the mySPIN service. */
public interface IMySpinService extends IInterface {

    void dispatchEvent(int triggerEvent, Bundle touchEvent) throws RemoteException;

    Bundle getStatus() throws RemoteException;

    void registerClient(MySpinServiceClient client, int clientType, String keyboard,
                        String version, int targetSpinnableFramework, Bundle params) throws RemoteException;

    Bundle queryBundle(int resolution, Bundle serverLocation) throws RemoteException;

    void updateSettings(Bundle settings) throws RemoteException;

    void sendParams(int currentMargin, int dividerPosition, int reservedHeight, int hostFullscreen) throws RemoteException;

    abstract class MySpinServiceStub extends Binder implements IMySpinService {
        public static final int NO_FLAGS = 0;

        /**
         * Returns null for a null binder, so callers must check the result before using it.
         */
        public static IMySpinService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // This descriptor must match the interface token the proxy writes. A local object
                // registered under it is returned directly, which skips parceling entirely.
                IInterface iin = obj.queryLocalInterface("com.bosch.myspin.serversdk.service.IMySpinService");
                if (iin != null && iin instanceof IMySpinService) {
                    return (IMySpinService) iin;
                } else {
                    return new MySpinServiceProxy(obj);
                }
            }
        }

        private static class MySpinServiceProxy implements IMySpinService {
            private IBinder remote;

            MySpinServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendParams(
                    int currentMargin, int dividerPosition, int reservedHeight, int hostFullscreen)
                        throws RemoteException {
                // Parcels come from a shared pool and are handed back in the finally block, so
                // they are returned even when transact throws a RemoteException.
                Parcel data = Parcel.obtain();
                try {
                    // The token lets the receiving side check which interface is targeted. The
                    // four ints follow in parameter order, and the receiver must read them in that
                    // same order.
                    data.writeInterfaceToken("com.bosch.myspin.serversdk.service.IMySpinService");
                    data.writeInt(currentMargin);
                    data.writeInt(dividerPosition);
                    data.writeInt(reservedHeight);
                    data.writeInt(hostFullscreen);
                    // A null reply parcel with FLAG_ONEWAY sends the call without waiting for the
                    // remote side, so nothing comes back to the caller, not even a remote
                    // exception.
                    boolean status = remote.transact(1, data, null, FLAG_ONEWAY);
                    if (!status) {
                        int unused = MySpinServiceStub.NO_FLAGS;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void registerClient(MySpinServiceClient client, int clientType, String keyboard,
                    String version, int targetSpinnableFramework, Bundle params)
                        throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bosch.myspin.serversdk.service.IMySpinService");
                    // A non-null client must be a MySpinServiceClientStub, because it is cast to
                    // that type before being written as a binder. A null client is written as a
                    // null binder.
                    data.writeStrongBinder(
                            client != null ? (MySpinServiceClient.MySpinServiceClientStub) client : null);
                    data.writeInt(clientType);
                    data.writeString(keyboard);
                    data.writeString(version);
                    data.writeInt(targetSpinnableFramework);
                    // The 1 marks that a Bundle follows. params must not be null, since
                    // writeToParcel is called on it directly.
                    data.writeInt(1);
                    params.writeToParcel(data, 0);
                    boolean status = remote.transact(2, data, null, FLAG_ONEWAY);
                    if (!status) {
                        int unused = MySpinServiceStub.NO_FLAGS;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void dispatchEvent(int triggerEvent, Bundle touchEvent) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bosch.myspin.serversdk.service.IMySpinService");
                    data.writeInt(triggerEvent);
                    data.writeInt(1);
                    touchEvent.writeToParcel(data, 0);
                    boolean status = remote.transact(6, data, null, FLAG_ONEWAY);
                    if (!status) {
                        int unused = MySpinServiceStub.NO_FLAGS;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public Bundle queryBundle(int action, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bosch.myspin.serversdk.service.IMySpinService");
                    data.writeInt(action);
                    data.writeInt(1);
                    options.writeToParcel(data, 0);
                    // Flags of 0 make this a blocking call, so the thread waits until the remote
                    // side has filled the reply parcel.
                    boolean status = remote.transact(7, data, reply, 0);
                    if (!status) {
                        int unused = MySpinServiceStub.NO_FLAGS;
                    }
                    // readException rethrows any exception the remote side wrote into the reply,
                    // so the Bundle is read only after a successful call.
                    reply.readException();
                    // The leading int is a presence flag. A reply starting with 0 yields null, and
                    // any nonzero value means a parcelled Bundle follows and is rebuilt through
                    // Bundle.CREATOR.
                    return reply.readInt() != 0
                            ? Bundle.CREATOR.createFromParcel(reply)
                            : null;
                } finally {
                    // Both parcels are recycled here, including when readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateSettings(Bundle mySpinSettings) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bosch.myspin.serversdk.service.IMySpinService");
                    data.writeInt(1);
                    mySpinSettings.writeToParcel(data, 0);
                    boolean status = remote.transact(8, data, null, FLAG_ONEWAY);
                    if (!status) {
                        int unused = MySpinServiceStub.NO_FLAGS;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public Bundle getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bosch.myspin.serversdk.service.IMySpinService");
                    // No arguments follow the token, and the status Bundle is decoded from the
                    // reply in the same way as in queryBundle.
                    boolean status = remote.transact(5, data, reply, 0);
                    if (!status) {
                        int unused = MySpinServiceStub.NO_FLAGS;
                    }
                    reply.readException();
                    return reply.readInt() != 0
                            ? Bundle.CREATOR.createFromParcel(reply)
                            : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
