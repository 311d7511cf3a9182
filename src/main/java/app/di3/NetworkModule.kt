/*
 * Dagger module that builds the OkHttp client and the Retrofit instance for the backend.
 * Interceptors run in the order they are added: the API interceptor, then an optional host
 * rewrite, then body logging outside production. Retrofit takes that client and the Gson provider.
 * All providers here are unscoped, so each injection builds new objects.
 */
package app.di3

import apiinterceptor.ApiLoggingInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dravinor.app.BaseConst
import app.core.AppConstants
import okhttp3.HttpUrl.Companion.toHttpUrl
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
object NetworkModule {

    @Provides
    fun provideOkHttpClient(
        logInterceptor: HttpLoggingInterceptor,
        apiInterceptor: ApiLoggingInterceptor
    ): OkHttpClient {
        // Connect, read and write timeouts are all 10 seconds.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(apiInterceptor)
        // With the backend setting, every call (the absolute weather URL too) goes to that host.
        AppConstants.backendOverride()?.toHttpUrl()?.let { local ->
            okHttpClient.addInterceptor { chain ->
                val url = chain.request().url.newBuilder()
                    .scheme(local.scheme).host(local.host).port(local.port).build()
                // Only the scheme, host and port are replaced, so path and query are kept: a call
                // to the development host's /v1/x goes to /v1/x on the override host. The API
                // interceptor was added earlier, so it still sees the original URL.
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        // Request/response bodies are logged only in development builds
        if (!BaseConst.isProduction) {
            // Added last, so it logs the rewritten URL and the request as the earlier interceptors
            // left it.
            okHttpClient.addInterceptor(logInterceptor)
        }
        return okHttpClient.build()
    }

    @Provides
    fun provideGson(): Gson {
        val gson = GsonBuilder().create()
        return gson
    }

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        val baseUrl = AppConstants.backendOverride()?.let { "$it/" } ?: if (!BaseConst.isProduction)
            "https://devapi.app-backend.example/"
        else
            "https://application.app-backend.example/"
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit
    }

}
