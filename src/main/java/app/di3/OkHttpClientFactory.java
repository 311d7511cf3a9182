/*
 * Dagger factory for OkHttpClient. It takes two inputs, an HttpLoggingInterceptor and an
 * ApiLoggingInterceptor, each pulled from its own provider when get runs. Both are passed to
 * NetworkModule.provideOkHttpClient, and Preconditions throws if that returns null.
 */
package app.di3;

import apiinterceptor.ApiLoggingInterceptor;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<HttpLoggingInterceptor> loggingProvider;

    private final Provider<ApiLoggingInterceptor> interceptorProvider;

    public OkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingProvider,
        Provider<ApiLoggingInterceptor> interceptorProvider) {
        this.loggingProvider = loggingProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both providers are read on every call, logging first and then the API interceptor,
        // matching the parameter order of provideOkHttpClient.
        return provideOkHttpClient(loggingProvider.get(), interceptorProvider.get());
    }

    /**
     * create only keeps the providers; neither interceptor is built until get.
     */
    public static OkHttpClientFactory create(Provider<HttpLoggingInterceptor> loggingProvider,
        Provider<ApiLoggingInterceptor> interceptorProvider) {
        return new OkHttpClientFactory(loggingProvider, interceptorProvider);
    }

    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging,
        ApiLoggingInterceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(logging, interceptor));
    }
}
