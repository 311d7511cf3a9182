/*
 * Adapts a FileDescriptorMemory to SharedMemoryHandle, delegating size, address and writes to it.
 * Writes go through its output stream, and close does nothing.
 */
package com.bosch.myspin.keyboardlib;

import java.io.IOException;

final class StreamSharedMemory implements SharedMemoryHandle {

    final FileDescriptorMemory memory;

    StreamSharedMemory(FileDescriptorMemory memory) {
        this.memory = memory;
    }


    @Override
    public int getSize() {
        return memory.getSize();
    }

    @Override
    public void write2(byte[] bytes) throws IOException {
            memory.getOutputStream().write(bytes);
    }

    @Override
    public long getAddress() {
        return memory.getAddress();
    }

    @Override
    public void close() {

    }

}
