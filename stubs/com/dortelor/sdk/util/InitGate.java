/* Stand-in for the telematics SDK's com.dortelor.sdk.util.InitGate: a read/write gate around the SDK's init state (shared = readers, exclusive = the one changing it). */
package com.dortelor.sdk.util;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InitGate {

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public void acquireShared() throws InterruptedException {
        lock.readLock().lockInterruptibly();
    }

    public void releaseShared() {
        lock.readLock().unlock();
    }

    public void acquireExclusive() throws InterruptedException {
        lock.writeLock().lockInterruptibly();
    }

    public void releaseExclusive() {
        lock.writeLock().unlock();
    }
}
