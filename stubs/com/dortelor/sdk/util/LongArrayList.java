/* Stand-in for the telematics SDK's com.dortelor.sdk.util.LongArrayList: a growable list of primitive longs. */
package com.dortelor.sdk.util;

import java.util.Arrays;

public class LongArrayList {

    private long[] items;
    private int size;

    public LongArrayList(int capacity) {
        items = new long[Math.max(capacity, 1)];
    }

    public void add(long value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return items[index];
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        size = 0;
    }

    /** Drops the backing array; the list is empty afterwards and grows again on add. */
    public void release() {
        items = new long[1];
        size = 0;
    }

    public long[] toArray() {
        return Arrays.copyOf(items, size);
    }
}
