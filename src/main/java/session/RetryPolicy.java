package session;

import okhttp3.Interceptor;

/**
 * Network interceptor that applies the SDK's retry rules to its requests.
 */
public interface RetryPolicy extends Interceptor {
}
