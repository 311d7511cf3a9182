package app.di3;

import com.google.gson.Gson;

import lk.a_2;
import mj.c_2;
import mj.e_2;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Caches nothing: each get() reads both providers, so with an unscoped client provider every
 * Retrofit also asks for its own OkHttpClient.
 */
public final class RetrofitFactory implements c_2<Retrofit> {
    private final a_2<Gson> gsonProvider;

    private final a_2<OkHttpClient> clientProvider;

    public RetrofitFactory(a_2<Gson> gsonProvider, a_2<OkHttpClient> clientProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(gsonProvider.get(), clientProvider.get());
    }

    public static RetrofitFactory create(a_2<Gson> gsonProvider,
        a_2<OkHttpClient> clientProvider) {
        return new RetrofitFactory(gsonProvider, clientProvider);
    }

    public static Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
        return e_2.d(NetworkModule.INSTANCE.provideRetrofit(gson, client));
    }
}
