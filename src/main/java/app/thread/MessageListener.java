/*
 * Callback that receives each Message a LooperHandler dispatches.
 */
package app.thread;

import android.os.Message;

public interface MessageListener {

    void handleMessage(Message msg);
}
