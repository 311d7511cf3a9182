/*
 * Logs service start and stop events and, while at least one service is tracked, a once-a-minute
 * snapshot of the running services. Start times are kept per ServiceType, and a stop logs the time
 * elapsed since that type's first start. The periodic task logs, then reschedules itself only
 * while the scheduled flag is still set. The flag is cleared when the last tracked service stops.
 */
package app.log2;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.services.ServiceType;
import com.dortelor.sdk.services.ServiceManager;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.util.TimeUtil;
import scheduling.ScheduledExecutor;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@InjectUsing(dataLogTag = "services")
public class ServiceUsageLogger {

    private final EventLog usageLogger;
    private final Map<ServiceType, Long> startTimes;
    private final TaskExecutor executor;
    private final TimeUtil clock;
    private final ServiceManager serviceManager;
    /**
     * Read and written only inside the synchronized scheduleLogging and cancelLogging.
     */
    private boolean scheduled;
    private final static long logIntervalMillis = TimeUnit.MINUTES.toMillis(1);
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            logRunningServices();
            // Passing true means the chain ends quietly if cancelLogging cleared the flag while
            // the task was waiting.
            scheduleLogging(true);
        }
    };

    public ServiceUsageLogger(EventLog usageLogger, ScheduledExecutor executor, TimeUtil clock,
                              ServiceManager serviceManager) {

        this.usageLogger = usageLogger;
        this.clock = clock;
        this.serviceManager = serviceManager;
        this.executor = executor;
        this.scheduled = false;
        this.startTimes = new EnumMap<>(ServiceType.class);
    }

    private void logRunningServices() {
        Map<ServiceType, List<String>> services = serviceManager.getRunningServices();
        for (ServiceType type : ServiceType.values()) {
            List<String> names = services.get(type);
            if (names != null && !names.isEmpty()) {
                // Each non-empty list is written like "[a,b]" with the spaces removed; types with
                // no entry or an empty list are skipped.
                logEvent(type.toString(), "running", names.toString().replace(" ", ""));
            }
        }
    }

    private void logEvent(String id, String event, String extra) {
        // Entries look like "type,event,extra", for example "X,stop,1500", stamped with
        // clock.now().
        usageLogger.logEvent(clock.now(), String.format("%s,%s,%s", id, event, extra));
    }

    private synchronized void scheduleLogging(boolean reschedule) {
        // A plain start schedules only when nothing is scheduled and something is tracked. A
        // reschedule schedules only while logging has not been cancelled.
        if ((reschedule && scheduled) || (!reschedule && !scheduled && startTimes.size() > 0)) {
            scheduled = true;
            executor.schedule("ServiceLogger", logIntervalMillis, periodicTask);
        }
    }

    private synchronized void cancelLogging() {
        // Stays scheduled while any type is still tracked.
        if (startTimes.size() == 0) {
            executor.cancel(periodicTask);
            scheduled = false;
        }
    }

    public synchronized void onServiceStart(ServiceType type) {
        // A repeated start keeps the earliest start time, yet logs a start event each time.
        if (!startTimes.containsKey(type)) {
            startTimes.put(type, clock.now());
        }
        logEvent(type.toString(), "start", "");
        logRunningServices();
        scheduleLogging(false);
    }

    public synchronized void onServiceStop(ServiceType type) {
        Long startTime = startTimes.get(type);
        if (startTime != null) {
            startTimes.remove(type);
            // The difference between two clock.now() readings, so a stop that was never started
            // logs nothing.
            long delta = clock.now() - startTime;
            logEvent(type.toString(), "stop", Long.toString(delta));
        }
        // Runs even for untracked stops; it only cancels once no type remains.
        cancelLogging();
    }
}
