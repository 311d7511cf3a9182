package com.dortelor.sdk.init;

public class SdkInitStateImpl extends SdkInitState {

    /**
     * Tries to transition the SDK's initialization state.
     *
     * @param value - the new state to transition to
     * @return - true if transition succeeded, else false.
     */
    public boolean tryTransition(int value) {
        // If interrupted before the gate is acquired, the state is left unchanged. Any int value
        // is accepted.
        if (!tryAcquire()) {
            return false;
        }
        this.state = value;
        releaseGate();
        return true;
    }
}
