/*
 * Reacts to session events delivered through a reactive consumer. A session start notifies
 * VisualStepsManager. A session finish notifies it and then clears the stored steps on a
 * single-thread executor. Events of other types or values are ignored.
 */
package visual.steps;

import events.SessionEvent;
import io.reactivex.functions.Consumer;
import com.instabug.library.util.threading.PoolProvider;

class SessionStateListener implements Consumer {
    final VisualStepsManager manager;

    SessionStateListener(VisualStepsManager manager) {
        this.manager = manager;
    }

    private void clearSteps() {
        manager.cleanUpSteps();
    }

    @Override // reactive.ItemConsumer
    public void accept(Object newItem) throws Exception {
        onSessionEvent((SessionEvent) newItem);
    }

    public void onSessionEvent(SessionEvent sessionEvent) {
        if (sessionEvent.getType().equals("session")) {
            String state = sessionEvent.getValue();

            switch (state) {
                case "started":
                    manager.onSessionStarted();
                    break;
                case "finished":
                    // All finish handling is skipped when this settings check returns true.
                    if (!com.instabug.library.settings.a_2.w().g0()) {
                        manager.onSessionFinished();
                        SessionStateListener sessionListener = this;
                        // Cleanup runs on the named executor, off the calling thread, after
                        // onSessionFinished has returned.
                        PoolProvider.getSingleThreadExecutor("steps-executor").execute(() -> sessionListener.clearSteps());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
