/*
 * Runnable that saves one UI trace into the current APM session and then applies storage limits,
 * using the owner's session manager, metadata handler, config and logger. The trace is stamped
 * with the session id before insertion. With no current session, nothing is stored and a message
 * is logged.
 */
package instabug.uitrace;

import tracecache.SessionStore;

import tracemodel.ErrorLog;

import tracelocator.SessionStoreHolder;

import apmsession.Session;

class UiTraceInsertTask implements Runnable {

    final ErrorLog trace;
    final AnalyticsLogger owner;

    UiTraceInsertTask(AnalyticsLogger owner, ErrorLog trace) {
        this.owner = owner;
        this.trace = trace;
    }

    @Override
    public void run() {
        SessionStore sessionStore = SessionStoreHolder.getSessionStore();
        Session session = owner.sessionManager.getCurrentSession();
        String sessionId = session != null ? session.getId() : null;

        if (sessionId != null) {
            trace.setSessionId(sessionId);

            long result = sessionStore.insert(trace);
            // A result of -1 from insert means the save failed, so no counts are updated and
            // nothing is trimmed. Counting and per-session trimming also run only when a metadata
            // handler exists.
            if (result != -1) {
                if (owner.sessionMetaDataHandler != null) {
                    owner.sessionMetaDataHandler.addUiTraceCount(sessionId, 1);

                    // number of traces removed to stay within the per-session limit
                    int count = sessionStore.trimSessionTraces(sessionId, owner.config.getUiTracesLimitPerSession());
                    if (count > 0) {
                        owner.sessionMetaDataHandler.addDroppedUiTraceCount(sessionId, count);
                    }
                }

                // The global store limit is applied after every successful insert, even without a
                // metadata handler.
                sessionStore.trimTraces(owner.config.getUiTracesStoreLimit());

            } else {
                owner.logger.log("Session meta data was not updated. Failed to save UITrace");
            }
        } else {
            owner.logger.log("UITrace was not inserted. APM session is null");
        }
    }
}
