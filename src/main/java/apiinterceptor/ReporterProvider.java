package apiinterceptor;

import mj.c_2;

/**
 * The provider is one shared instance, but each get() builds a new interceptor.
 */
public final class ReporterProvider implements c_2<ApiLoggingInterceptor> {

    /**
     * The holder class is initialized on first use, which makes creating the instance lazy and
     * thread-safe.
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
