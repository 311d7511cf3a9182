/* Stand-in for the telematics SDK's com.dortelor.sdk.util.FloatArrayList: a growable list of primitive floats. */
package com.dortelor.sdk.util;

import java.util.Arrays;

public class FloatArrayList {

    private float[] items;
    private int size;

    public FloatArrayList(int capacity) {
        items = new float[Math.max(capacity, 1)];
    }

    public void add(float value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public float get(int index) {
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
        items = new float[1];
        size = 0;
    }

    public float[] toArray() {
        return Arrays.copyOf(items, size);
    }
}
