// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the SDK's per-process
// lifecycle state, read and written by the activity start/resume tasks.
package lifecycle;

public class SdkStateController {

    /** True until the first activity has resumed. */
    volatile boolean _isFirstActivity = true;
    /** elapsedRealtime of the last recorded flush, 0 before any. */
    volatile long _lastFlushRanAt;
    /** Set when the SDK paused itself for this session because storage ran low. */
    volatile boolean _disabledDueLowDiskStorage;
}
