package app.runtime;

import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventHandler;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.threading.executors.TaskExecutor;

import app.events.ReceiptRecord;

/**
 * Splits event handling into two parts. One part always runs. The other runs only while the
 * EventStore reports enabled.
 */
public abstract class ConditionalEventHandler extends EventHandler<ReceiptRecord> {
    private EventStore eventConfig;

    public ConditionalEventHandler(TaskExecutor taskExecutor, String tag, EventStore eventConfig) {
        super(taskExecutor, tag);

        this.eventConfig = eventConfig;
    }

    protected abstract void processEvent(EventEnvelope<ReceiptRecord> evt);

    protected abstract void processEventIfEnabled(EventEnvelope<ReceiptRecord> evt);

    /**
     * This method combines {@link ConditionalEventHandler#processEvent(EventEnvelope)}
     * and {@link ConditionalEventHandler#processEventIfEnabled(EventEnvelope)}.
     * {@link ConditionalEventHandler#processEvent(EventEnvelope)} is always invoked, and
     * {@link ConditionalEventHandler#processEventIfEnabled(EventEnvelope)} is invoked
     * afterwards only if the {@link EventStore} is enabled.
     *
     * @param evt envelope of the event
     *
     */
    @Override
    protected final void handleEvent(EventEnvelope<ReceiptRecord> evt) {
        // handleEvent is final, so subclasses cannot skip the enabled check.
        processEvent(evt);

        // Checked on every event, so toggling takes effect from the next event onward.
        if (eventConfig.isEnabled()) {
            processEventIfEnabled(evt);
        }
    }
}
