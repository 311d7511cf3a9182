/*
 * Maps an Android SharedMemory region read-write and exposes it as a SharedMemoryHandle. The
 * handle reports the region's size and native buffer address and copies bytes into it. Mapping
 * failures are logged and rethrown as IOException.
 */
package com.bosch.myspin.keyboardlib;

import android.os.SharedMemory;
import android.system.ErrnoException;

import com.bosch.myspin.serversdk.compression.NativeCompressionHandler;
import com.bosch.myspin.serversdk.utils.Logger;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MemoryReaderWriterFactory {
    public static final int DEFAULT_OFFSET = 0;
    private static final Logger.LogComponent logComponent = Logger.LogComponent.ScreenCapturing;

    static void logException(Exception e) {
        Logger.logError(logComponent, "MemoryReaderWriterFactory, ", e);
    }

    static class MappedSharedMemory implements SharedMemoryHandle {
        private long address;
        private int size = -1;
        private ByteBuffer buffer;

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void write2(byte[] bytes) throws IOException {
            ((Buffer) buffer).clear();
            buffer.put(bytes);
        }

        MappedSharedMemory(SharedMemory ashmem) throws IOException {
            try {
                buffer = ashmem.mapReadWrite();
                size = ashmem.getSize();
                // The native address is read from the mapped buffer once, here; getAddress returns
                // this stored value.
                address = NativeCompressionHandler.getBufferAddressNative(buffer);
            } catch (ErrnoException e) {
                logException(e);
                throw new IOException(e);
            }
        }

        @Override
        public long getAddress() {
            return address;
        }

        @Override
        public void close() {
            // The null check makes close idempotent, so a second call does nothing.
            if (buffer != null) {
                SharedMemory.unmap((buffer));
                buffer = null;
            }
        }
    }
}
