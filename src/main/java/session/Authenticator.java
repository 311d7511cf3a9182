package session;

import okhttp3.Interceptor;

/**
 * Application interceptor that signs the SDK's requests with the session's credentials.
 */
public interface Authenticator extends Interceptor {
}
