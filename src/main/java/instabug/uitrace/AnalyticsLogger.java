package instabug.uitrace;

import com.instabug.library.util.threading.PoolProvider;

import java.util.HashMap;
import java.util.Map;

import accessibility.IbgLogger;
import apmsession.Session;
import tracemodel.ErrorLog;

/**
 * Saves finished UI traces under the current APM session, off the calling thread, and keeps per
 * session how many traces were stored and dropped.
 */
public class AnalyticsLogger {

    final MetaDataHandler sessionMetaDataHandler = new MetaDataHandler();
    final Config config = new Config();
    final Logger logger = new Logger();
    final SessionManager sessionManager = new SessionManager();

    public void saveUiTrace(ErrorLog trace) {
        PoolProvider.getSingleThreadExecutor("ui-trace-executor").execute(new UiTraceInsertTask(this, trace));
    }

    public void setCurrentSession(Session session) {
        sessionManager.currentSession = session;
    }

    public int getUiTraceCount(String sessionId) {
        return sessionMetaDataHandler.get(sessionMetaDataHandler.stored, sessionId);
    }

    public int getDroppedUiTraceCount(String sessionId) {
        return sessionMetaDataHandler.get(sessionMetaDataHandler.dropped, sessionId);
    }

    /** Per-session counts of stored and dropped traces. */
    static class MetaDataHandler {
        final Map<String, Integer> stored = new HashMap<>();
        final Map<String, Integer> dropped = new HashMap<>();

        synchronized void addUiTraceCount(String sessionId, int count) {
            stored.put(sessionId, get(stored, sessionId) + count);
        }

        synchronized void addDroppedUiTraceCount(String sessionId, int count) {
            dropped.put(sessionId, get(dropped, sessionId) + count);
        }

        synchronized int get(Map<String, Integer> counts, String sessionId) {
            Integer count = counts.get(sessionId);
            return count == null ? 0 : count;
        }
    }

    /** How many traces one session, and the whole store, may keep. */
    static class Config {
        int getUiTracesLimitPerSession() {
            return 50;
        }

        int getUiTracesStoreLimit() {
            return 500;
        }
    }

    static class Logger {
        void log(String message) {
            IbgLogger.logDebug("IBG-APM", message);
        }
    }

    static class SessionManager {
        volatile Session currentSession;

        Session getCurrentSession() {
            return currentSession;
        }
    }
}
