/*
 * Common interface for writable shared memory: size, byte write, native address and close.
 */
package com.bosch.myspin.keyboardlib;

import java.io.IOException;

public interface SharedMemoryHandle {
    int getSize();
    void write2(byte[] bytes) throws IOException;
    long getAddress();
    void close();
}
