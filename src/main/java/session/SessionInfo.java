package session;

/**
 * Credentials of the current session: the user id and the access token sent as a bearer token.
 */
public final class SessionInfo {
    private final String userId;

    public final String accessToken;

    public SessionInfo(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
