package state;

/**
 * Set while a fly-in announcement is on screen; reset() clears it when the fly-in is dismissed.
 */
public final class AnnouncementState {

    private static volatile boolean flyInShowing;

    private AnnouncementState() {
    }

    public static boolean isFlyInShowing() {
        return flyInShowing;
    }

    public static void setFlyInShowing(boolean showing) {
        flyInShowing = showing;
    }

    public static void reset() {
        flyInShowing = false;
    }
}
