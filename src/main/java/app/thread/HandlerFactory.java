/*
 * Builds a LooperHandler with the given name prefix, bound to the given Looper.
 */
package app.thread;

import android.os.Looper;

public class HandlerFactory {
    LooperHandler newHandler(String prefix, Looper looper) {
        return new LooperHandler(prefix, looper);
    }

}
