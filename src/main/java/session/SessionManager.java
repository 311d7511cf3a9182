package session;

import com.google.common.base.Optional;

/**
 * Gives the credentials of the current session, absent while no user is linked.
 */
public interface SessionManager {
    Optional<SessionInfo> getSessionInfo();
}
