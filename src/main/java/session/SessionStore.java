package session;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the current SDK session; its value is empty while no user is linked.
 */
public interface SessionStore {
    BehaviorSubject<Session> getCurrent();
}
