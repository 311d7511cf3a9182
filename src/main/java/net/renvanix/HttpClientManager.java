/*
 * Owns the one OkHttpClient used for API requests and can pause and resume it. The client is built
 * once in the constructor with 60-second timeouts, redirects and connection retries turned off,
 * and the injected interceptors. execute hands out real calls, or inert NoOpCall objects while
 * paused. pause sets the ShutdownInterceptor's shutting-down state, cancels dispatched calls, then
 * waits in 10 ms steps for running calls to finish, up to a time limit, before setting the paused
 * flag; resume clears both flags. Every method that touches the paused flag is synchronized, so
 * execute blocks while pause is waiting.
 */
package net.renvanix;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Timeout;
import com.dortelor.sdk.util.TimeUtil;
import com.dortelor.sdk.util.Waiter;

import app.reset.ShutdownInterceptor;
import metrics.Metrics;
import network.NetworkMonitor;
import session.Authenticator;
import session.RetryPolicy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClientManager {
    private final Authenticator authenticator;
    /**
     * Monitor that pause holds while polling; awaitDrained waits on it in 10 ms slices.
     */
    private final HttpClientComponent idleLock;
    private final NetworkMonitor networkMonitor;
    /**
     * Read and written only in synchronized methods; once true, execute returns NoOpCall until
     * resume is called.
     */
    private boolean paused = false;
    private final ConnectionPoolProvider connectionPoolProvider;
    private final HttpLoggingInterceptor loggingInterceptor;
    private final Metrics metrics;
    private OkHttpClient okHttpClient;
    private final TimeUtil clock;
    private final RetryPolicy retryPolicy;
    private final ShutdownInterceptor pauseController;

    public static class HttpClientComponent extends Waiter {
    }

    /** Call handed out while the client is paused; it never runs. */
    static class NoOpCall implements Call {
        private Request delegate;

        public NoOpCall(Request delegate) {
            this.delegate = delegate;
        }

        /**
         * cancel does nothing, so isCanceled keeps returning false.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Call clone() {
            return new NoOpCall(this.delegate);
        }

        /**
         * The callback is never invoked, so a call enqueued here neither succeeds nor fails.
         */
        @Override
        public void enqueue(Callback callback) {
        }

        @Override
        public Request request() {
            return this.delegate;
        }

        /**
         * Synchronous callers get an IOException instead of a response, the same exception type
         * that network failures raise.
         */
        @Override
        public Response execute() throws IOException {
            throw new IOException("HTTP client is paused");
        }

        @Override
        public boolean isExecuted() {
            return false;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    public HttpClientManager(Authenticator authenticator, RetryPolicy retryPolicy, Metrics metrics, NetworkMonitor networkMonitor, ShutdownInterceptor pauseController, TimeUtil clock, ConnectionPoolProvider connectionPoolProvider, HttpClientComponent idleLock, HttpLogForwarder logger) {
        this.authenticator = authenticator;
        this.retryPolicy = retryPolicy;
        this.metrics = metrics;
        this.networkMonitor = networkMonitor;
        this.pauseController = pauseController;
        this.clock = clock;
        this.connectionPoolProvider = connectionPoolProvider;
        this.idleLock = idleLock;
        this.loggingInterceptor = new HttpLoggingInterceptor(logger);
        this.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.okHttpClient = buildClient();
    }

    /**
     * Application interceptors run in the order added (authenticator, pause controller, network
     * monitor, logger) around the whole call; the network interceptors (retry policy, metrics) run
     * for each network request once a connection exists.
     */
    private synchronized OkHttpClient buildClient() {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b = b.connectionPool(this.connectionPoolProvider.createConnectionPool());
        b = b.connectTimeout(60, TimeUnit.SECONDS);
        b = b.readTimeout(60, TimeUnit.SECONDS);
        b = b.writeTimeout(60, TimeUnit.SECONDS);
        // With redirects and connection retries off, a 3xx response or a failed connection reaches
        // the interceptors and the caller unchanged.
        b = b.followRedirects(false);
        b = b.addInterceptor(this.authenticator);
        b = b.addInterceptor(this.pauseController);
        b = b.addNetworkInterceptor(this.retryPolicy);
        b = b.addNetworkInterceptor(this.metrics);
        b = b.addInterceptor(this.networkMonitor);
        b = b.addInterceptor(this.loggingInterceptor);
        b = b.retryOnConnectionFailure(false);
        return b.build();
    }

    /**
     * deadline holds the time pause started; the result is true while the elapsed time is within
     * maxWaitMillis. Example: start 1000, limit 500: at 1400, 400 ≤ 500 keeps the loop going; at
     * 1510, 510 > 500 ends it.
     */
    private boolean awaitDrained(long deadline, long maxWaitMillis) {
        try {
            this.idleLock.waitFor(10, TimeUnit.MILLISECONDS);
            if (this.clock.now() - deadline <= maxWaitMillis) {
                return true;
            }
            return false;
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns false, which ends the wait loop in pause
            // early.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Synchronized with pause, so no real call is created once paused is set.
     */
    public synchronized Call execute(Request request) {
        if (this.paused) {
            return new NoOpCall(request);
        }
        return this.okHttpClient.newCall(request);
    }

    public synchronized void pause(long maxWaitMillis) {
        // A second pause returns at once, even when given a different maxWaitMillis.
        if (this.paused) {
            return;
        }
        // The shutting-down state is set first; cancelAll then cancels the dispatcher's queued and
        // running calls.
        this.pauseController.setShuttingDown(true);
        this.okHttpClient.dispatcher().cancelAll();
        long deadline = this.clock.now();
        synchronized (this.idleLock) {
            // Cancelled calls can still count as running until their threads finish; the loop
            // stops when none remain, the time limit passes or the thread is interrupted.
            while (this.okHttpClient.dispatcher().runningCallsCount() > 0
                    && awaitDrained(deadline, maxWaitMillis)) {
            }
        }
        // Set even when calls are still running after the wait gives up.
        this.paused = true;
    }

    /**
     * Has no paused check; calling it while not paused just clears both flags again.
     */
    public synchronized void resume() {
        this.pauseController.setShuttingDown(false);
        this.paused = false;
    }
}
