/* Stand-in for the telematics SDK's com.dortelor.sdk.pendingoperation.PendingOperation: an operation that ends once, with a result or an error. */
package com.dortelor.sdk.pendingoperation;

public class PendingOperation<R, E> {

    private boolean done;
    private R result;
    private E error;

    public synchronized void complete(R result) {
        if (!done) {
            done = true;
            this.result = result;
        }
    }

    public synchronized void fail(E error) {
        if (!done) {
            done = true;
            this.error = error;
        }
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized R getResult() {
        return result;
    }

    public synchronized E getError() {
        return error;
    }
}
