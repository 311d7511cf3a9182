package state;

/**
 * Set while the SDK, paused for the session, is to be enabled again on the next activity start.
 */
public final class SdkReenableState {

    private static volatile boolean pending = false;

    private SdkReenableState() {
    }

    public static boolean isPending() {
        return pending;
    }

    public static void setPending(boolean value) {
        pending = value;
    }
}
