/* Stand-in for the telematics SDK's com.dortelor.sdk.util.Lazy: a value made by create() on first get(), then kept. */
package com.dortelor.sdk.util;

public abstract class Lazy<T> {

    private T value;
    private boolean created;

    protected abstract T create();

    public synchronized T get() {
        if (!created) {
            value = create();
            created = true;
        }
        return value;
    }
}
