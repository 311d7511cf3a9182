package app.di3;

import apiinterceptor.ApiLoggingInterceptor;

import lk.a_2;
import mj.c_2;
import mj.e_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Both interceptors are read again on every get() and passed with logging first; how they are
 * ordered inside the client is decided by NetworkModule.
 */
public final class OkHttpClientFactory implements c_2<OkHttpClient> {
    private final a_2<HttpLoggingInterceptor> loggingProvider;

    private final a_2<ApiLoggingInterceptor> interceptorProvider;

    public OkHttpClientFactory(a_2<HttpLoggingInterceptor> loggingProvider,
        a_2<ApiLoggingInterceptor> interceptorProvider) {
        this.loggingProvider = loggingProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(loggingProvider.get(), interceptorProvider.get());
    }

    public static OkHttpClientFactory create(a_2<HttpLoggingInterceptor> loggingProvider,
        a_2<ApiLoggingInterceptor> interceptorProvider) {
        return new OkHttpClientFactory(loggingProvider, interceptorProvider);
    }

    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging,
        ApiLoggingInterceptor interceptor) {
        return e_2.d(NetworkModule.INSTANCE.provideOkHttpClient(logging, interceptor));
    }
}
