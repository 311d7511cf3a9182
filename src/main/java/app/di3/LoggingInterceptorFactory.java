/*
 * Dagger factory without inputs for HttpLoggingInterceptor. get delegates to
 * NetworkModule.provideHttpLoggingInterceptor with a null check, and create returns one shared
 * factory.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    @Override
    public HttpLoggingInterceptor get() {
        return provideLoggingInterceptor();
    }

    public static LoggingInterceptorFactory create() {
        return LoggingInterceptorFactoryHolder.INSTANCE;
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpLoggingInterceptor());
    }

    /**
     * Lazy holder: the factory is created only when create is first called.
     */
    private static final class LoggingInterceptorFactoryHolder {
        private static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();
    }
}
