package session;

/**
 * The signed-in SDK session: the user the uploads are made for.
 */
public final class Session {
    private final String userId;

    public Session(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
