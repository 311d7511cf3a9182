// Stand-in for the Bosch mySPIN keyboard library (com.bosch.myspin.keyboardlib), which no registry serves: a connected-window owner that
// handles the action the user takes on the window (the unlock swipe).
package com.bosch.myspin.keyboardlib;

public abstract class ConnectedWindowHostImpl implements ConnectedWindowHost {

    public abstract void handleConnectedWindowAction();
}
