/*
 * Builds a new, not yet started HandlerThread with the given name.
 */
package app.thread;

import android.os.HandlerThread;

public class HandlerThreadFactory {
    HandlerThread newHandlerThread(String name) {
        return new HandlerThread(name);
    }
}
