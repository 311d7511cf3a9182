/*
 * Dagger factory for Retrofit. get pulls a Gson and an OkHttpClient from their providers and
 * passes them to NetworkModule.provideRetrofit, and Preconditions throws if that returns null. Its
 * inputs are the same types that GsonFactory and OkHttpClientFactory produce.
 */
package app.di3;

import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // Gson is resolved before the client, in the order provideRetrofit takes them.
        return provideRetrofit(gsonProvider.get(), clientProvider.get());
    }

    public static RetrofitFactory create(Provider<Gson> gsonProvider,
        Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(gsonProvider, clientProvider);
    }

    public static Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(gson, client));
    }
}
