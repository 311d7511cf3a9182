/*
 * Works as an OkHttp interceptor. Once setShuttingDown(true) is called, it answers every request
 * locally with a synthetic 500 response and an empty text body instead of calling chain.proceed,
 * so no traffic leaves the client. Clearing the flag restores normal forwarding.
 */
package app.reset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.dortelor.sdk.util.BaseInterceptor;

import java.io.IOException;

import app.http.InterceptorConfig;

public class ShutdownInterceptor extends BaseInterceptor {
    /**
     * The field is volatile so that a flag set on one thread is seen by requests running on
     * OkHttp's threads.
     */
    private volatile boolean shuttingDown;

    public ShutdownInterceptor(InterceptorConfig delegate) {
        super(delegate);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (shuttingDown) {
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(500)
                    .message("Shutdown in progress")
                    .body(ResponseBody.create(MediaType.get("text/plain"), ""))
                    .build();
        } else {
            return chain.proceed(chain.request());
        }
    }

    public void setShuttingDown(boolean shuttingDown) {
        this.shuttingDown = shuttingDown;
    }
}
