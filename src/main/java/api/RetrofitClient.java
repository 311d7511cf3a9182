/*
 * Lazily builds one shared Retrofit instance whose OkHttp client logs full request and response
 * bodies and whose converter maps JSON with Gson; later calls return the same instance.
 */
package api;

import app.core.AppConstants;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Public and writable, so setting it to null makes the next getRetrofit call build a new
     * client.
     */
    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
            OkHttpClient okhttp = builder.build();

            // When set, the backend override gets a trailing slash appended; otherwise the fixed
            // default base URL is used.
            retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(AppConstants.backendOverride() != null ? AppConstants.backendOverride() + "/"
                            : "https://skills.voiceapp.example")
                    .client(okhttp)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
