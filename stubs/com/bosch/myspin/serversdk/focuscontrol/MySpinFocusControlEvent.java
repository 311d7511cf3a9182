// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: a key event from the head unit's rotary/focus control.
package com.bosch.myspin.serversdk.focuscontrol;

public class MySpinFocusControlEvent {
    private final int action;
    private int keyCode;
    private final long eventTime;

    public MySpinFocusControlEvent(int action, int keyCode, long eventTime) {
        this.action = action;
        this.keyCode = keyCode;
        this.eventTime = eventTime;
    }

    public int getAction() {
        return action;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public long getEventTime() {
        return eventTime;
    }
}
