/*
 * Supplies ApiLoggingInterceptor objects through a Dagger Factory; the provider itself is shared,
 * but each get call builds a fresh interceptor.
 */
package apiinterceptor;

import dagger.internal.Factory;

public final class ReporterProvider implements Factory<ApiLoggingInterceptor> {

    /**
     * The nested holder class defers building the shared provider until getInstance first reads
     * it.
     */
    private static final class SingletonHolder {
        private static final ReporterProvider instance =
                new ReporterProvider();

    }

    public static ReporterProvider getInstance() {
        return SingletonHolder.instance;
    }

    public static ApiLoggingInterceptor createInstance() {
        return new ApiLoggingInterceptor();
    }

    @Override
    public ApiLoggingInterceptor get() {
        return createInstance();
    }

}
