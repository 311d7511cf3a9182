/*
 * Wraps an Android Handler so that the messages it delivers fan out to registered listeners, and
 * so that posting can be switched off. While paused, every send and post method returns false
 * without queueing. Messages already queued are still delivered, and the cancel and remove methods
 * work either way. The inner handler passes each message to this object's handleMessage, which
 * calls the listeners in the order they were added.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class LooperHandler implements MessageListener {
    private final MessageDispatchHandler handler;
    private final String name;
    /**
     * Checked by every send and post method; pause and resume flip it.
     */
    private boolean running;
    private ErrorLog owner;
    private final List<MessageListener> listeners;

    public LooperHandler(String name){
        // Any "sent:" text is stripped from the given name.
        this.name = name.replace("sent:", "");
        this.running = true;
        // Without a Looper argument, the Handler binds to the Looper of the constructing thread.
        this.handler = new MessageDispatchHandler(this);
        this.listeners = new ArrayList<>();
    }

    public LooperHandler(String name, Looper looper) {
        this.name = name.replace("sent:", "");
        this.running = true;
        this.handler = new MessageDispatchHandler(looper, this);
        this.listeners = new ArrayList<>();
    }

    public void pause() {
        this.running = false;
    }

    public void addListener(MessageListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public void cancelMessages(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }

    public boolean hasMessage(int what) {
        return this.handler.hasMessages(what);
    }

    public boolean sendDelayed(int what, long delay) {
        if (this.running) {
            // Returns the Handler's own result, which is false when the message could not be
            // queued.
            return this.handler.sendEmptyMessageDelayed(what, delay);
        } else {
            return false;
        }
    }

    public boolean send(Message msg) {
        if (this.running) {
            return this.handler.sendMessage(msg);
        } else {
            return false;
        }
    }

    public boolean post(Runnable r) {
        if (this.running) {
            return this.handler.post(r);
        } else {
            return false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        List<MessageListener> localList;
        synchronized (this.listeners) {
            // A copy is taken under the lock, so listeners can be added during dispatch and are
            // called outside the lock.
            localList = new ArrayList<>(this.listeners);
        }
        for (MessageListener listener : localList) {
            listener.handleMessage(msg);
        }
    }

    public void resume() {
        this.running = true;
    }

    public void removeMessages(int type) {
        this.handler.removeMessages(type);
    }

    public void removeCallbacks(Runnable r) {
        this.handler.removeCallbacks(r);
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean sendEmpty(int type) {
        if (this.running) {
            // A zero delay queues the message at once, as sendEmptyMessage would.
            return this.handler.sendEmptyMessageDelayed(type, 0);
        } else {
            return false;
        }
    }

    public boolean postDelayed(Runnable r, long delay) {
        if (this.running) {
            return this.handler.postDelayed(r, delay);
        } else {
            return false;
        }
    }

    public ErrorLog getOwner() {
        return owner;
    }

    /**
     * Static, so it holds no hidden reference to an outer instance; it only forwards to the
     * listener, one message at a time.
     */
    private static class MessageDispatchHandler extends Handler {
        private final MessageListener listener;

        MessageDispatchHandler(MessageListener listener) {
            this.listener = listener;
        }

        MessageDispatchHandler(Looper looper, MessageListener listener) {
            super(looper);
            this.listener = listener;
        }

        @Override
        public synchronized void handleMessage(Message msg) {
            listener.handleMessage(msg);
        }
    }
}
