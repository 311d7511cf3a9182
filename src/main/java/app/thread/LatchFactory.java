/*
 * Builds a CountDownLatch that starts at the given count.
 */
package app.thread;

import java.util.concurrent.CountDownLatch;

public class LatchFactory {

    CountDownLatch newLatch(int count) {
        return new CountDownLatch(count);
    }
}
