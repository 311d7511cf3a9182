package session;

/**
 * Store of the SDK's auth tokens, shared by its API clients.
 */
public interface TokenStore {
}
