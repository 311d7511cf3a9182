/*
 * Abstraction over app tasks: each handle reports whether it has the main action and can be
 * removed.
 */
package com.bosch.myspin.keyboardlib;

interface TaskGateway {
    interface TaskHandle {
        boolean isMainAction();

        void finishAndRemove();
    }
}
