/*
 * Passes each line written by OkHttp's HttpLoggingInterceptor to the injected SdkLogger at debug
 * level; the class is registered for injection under the HttpLogger component name.
 */
package net.renvanix;

import app.log2.SdkLogger;
import okhttp3.logging.HttpLoggingInterceptor;
import com.dortelor.sdk.InjectUsing;

@InjectUsing(componentName = "HttpLogger")
public class HttpLogForwarder implements HttpLoggingInterceptor.Logger {
    private final SdkLogger logger;

    public HttpLogForwarder(SdkLogger httpLogger) {
        this.logger = httpLogger;
    }

    @Override
    public void log(String message) {
        this.logger.debug(message);
    }
}
