// Stand-in for the Bosch mySPIN keyboard library (com.bosch.myspin.keyboardlib), which no registry serves: a handler thread that can be
// started, prioritised and disposed of (implemented by MySpinHandlerThread).
package com.bosch.myspin.keyboardlib;

import android.os.Handler;

public interface ManagedHandlerThread {

    void start2();

    void dispose();

    void setPriority2(int priority);

    void sendEmptyMessage2(int message);

    Handler getHandler();
}
