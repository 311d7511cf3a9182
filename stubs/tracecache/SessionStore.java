// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the store of UI traces, kept
// in memory oldest first, with trimming per session and overall.
package tracecache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tracemodel.ErrorLog;

public class SessionStore {

    private final List<ErrorLog> traces = new ArrayList<>();
    private long nextId = 1;

    /** Returns the new trace's id, or -1 when there is nothing to store. */
    public synchronized long insert(ErrorLog trace) {
        if (trace == null) {
            return -1;
        }
        traces.add(trace);
        return nextId++;
    }

    /** Drops the oldest traces of the session beyond the limit; returns how many were dropped. */
    public synchronized int trimSessionTraces(String sessionId, int limit) {
        int inSession = 0;
        for (ErrorLog trace : traces) {
            if (sessionId.equals(trace.getSessionId())) {
                inSession++;
            }
        }
        int toDrop = Math.max(0, inSession - limit);
        int dropped = 0;
        for (Iterator<ErrorLog> it = traces.iterator(); it.hasNext() && dropped < toDrop; ) {
            if (sessionId.equals(it.next().getSessionId())) {
                it.remove();
                dropped++;
            }
        }
        return dropped;
    }

    /** Keeps only the newest traces up to the limit. */
    public synchronized void trimTraces(int limit) {
        while (traces.size() > Math.max(0, limit)) {
            traces.remove(0);
        }
    }

    public synchronized List<ErrorLog> getTraces() {
        return new ArrayList<>(traces);
    }
}
