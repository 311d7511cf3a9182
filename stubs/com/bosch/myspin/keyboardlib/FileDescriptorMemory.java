// Stand-in for the Bosch mySPIN keyboard library (com.bosch.myspin.keyboardlib), which no registry serves: a shared memory region handed
// over as a file descriptor. Writes go to the descriptor; without the native mapping the address is 0.
package com.bosch.myspin.keyboardlib;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class FileDescriptorMemory {

    private final FileDescriptor fileDescriptor;
    private final String name;
    private final int size;

    public FileDescriptorMemory(FileDescriptor fileDescriptor, String name, int size) {
        this.fileDescriptor = fileDescriptor;
        this.name = name;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public long getAddress() {
        return 0L;
    }

    public OutputStream getOutputStream() {
        return new FileOutputStream(fileDescriptor);
    }

    @Override
    public String toString() {
        return name + "[" + size + "]";
    }
}
