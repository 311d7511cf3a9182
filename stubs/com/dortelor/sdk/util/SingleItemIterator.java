/* Stand-in for the telematics SDK's com.dortelor.sdk.util.SingleItemIterator: yields the one value computeValue() makes, on first request. */
package com.dortelor.sdk.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SingleItemIterator<T> implements Iterator<T> {

    private boolean consumed;

    protected abstract T computeValue();

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public T next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return computeValue();
    }
}
