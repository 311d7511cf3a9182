/*
 * Asks a remote service over a raw binder transaction for a shared memory file descriptor and its
 * size, then wraps them as a stream-backed SharedMemoryHandle. The reply must begin with 0,
 * followed by the descriptor and then an int size. Any other prefix throws IOException. A
 * RemoteException is only logged, so it surfaces afterwards as a missing descriptor.
 */
package com.bosch.myspin.keyboardlib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.bosch.myspin.serversdk.utils.Logger;

import java.io.FileDescriptor;
import java.io.IOException;

public class SharedMemoryManager extends LoggingBase {
    private static final Logger.LogComponent logComponent = Logger.LogComponent.ScreenCapturing;

    public static SharedMemoryHandle requestSharedMemoryFromServiceLegacy2(IBinder binder) throws IOException {
        Logger.logDebug(logComponent, "SharedMemoryManager/requestSharedMemoryFromServiceLegacy()");
        if (binder == null) {
            throw new IllegalArgumentException("Argument IBinder must no be null");
        }
        // Stays 0 if the transaction fails with a RemoteException.
        int size = 0;
        ParcelFileDescriptor fd = null;
        FileDescriptor fileDescriptor;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token is written first, then the call is made with flags 0, which is a
            // synchronous call whose reply is read below.
            data.writeInterfaceToken("com.bosch.de.myspin.android.appsdk.service.ICarConnectionClient");
            binder.transact(0x00001001, data, reply, 0);

            if (reply != null) {
                int start = reply.readInt();
                // Only a leading 0 is accepted, and the descriptor and the size must follow it in
                // that order.
                if (start == 0) {
                    Logger.logDebug(logComponent, "SharedMemoryManager/requestSharedMemoryFromServiceLegacy,  (AppSDK => Service) found ? " + reply.hasFileDescriptors());
                    fd = reply.readFileDescriptor();
                    size = reply.readInt();
                } else {
                    String replyString = "Reply content prefix error. Reply prefix: [" + start + " ]";
                    throw new IOException(replyString);
                }
            } else {
                throw new IOException("Reply parcel is null");
            }


        } catch (RemoteException e) {
            // The RemoteException is logged, not rethrown. fd then stays null, and the check below
            // turns that into an IOException.
            Logger.logError(logComponent, "SharedMemoryManager/requestSharedMemoryFromServiceLegacy", e);
        } finally {
            // Both parcels are recycled on every path, including the IOExceptions thrown above.
            if (reply != null) {
                reply.recycle();
            }
            data.recycle();
        }

        if (fd != null) {
            fileDescriptor = fd.getFileDescriptor();
        } else {
            throw new IOException("ParcelFileDescriptor is null");
        }


        // The size comes from the reply, not from the descriptor itself.
        FileDescriptorMemory fileDescriptorMemory = new FileDescriptorMemory(fileDescriptor, "MySpinServiceSharedMemory", size);
        return new StreamSharedMemory(fileDescriptorMemory);
    }
}
