package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Watches the SDK's HTTP traffic: remembers when the last request reached the server and when
 * the last one failed for lack of a connection.
 */
public class NetworkMonitor implements Interceptor {

    private volatile long lastSuccessTime;
    private volatile long lastFailureTime;

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Response response = chain.proceed(chain.request());
            lastSuccessTime = System.currentTimeMillis();
            return response;
        } catch (IOException e) {
            lastFailureTime = System.currentTimeMillis();
            throw e;
        }
    }

    /** True when the last request got through (or none has failed yet). */
    public boolean isReachable() {
        return lastSuccessTime >= lastFailureTime;
    }
}
