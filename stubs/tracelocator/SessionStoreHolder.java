// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: hands out the one UI trace store.
package tracelocator;

import tracecache.SessionStore;

public final class SessionStoreHolder {

    private static final SessionStore sessionStore = new SessionStore();

    private SessionStoreHolder() {
    }

    public static SessionStore getSessionStore() {
        return sessionStore;
    }
}
