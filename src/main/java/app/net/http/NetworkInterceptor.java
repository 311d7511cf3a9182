/*
 * Network-stage OkHttp interceptor: asks the exchange to find a connection, with extensive health
 * checks for any method other than GET, and proceeds with request, exchange and that result.
 */
package app.net.http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import chain.InterceptorChain;

public final class NetworkInterceptor implements Interceptor {
    public final OkHttpClient client;

    public NetworkInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast requires an InterceptorChain; any other chain fails with ClassCastException.
        InterceptorChain realChain = (InterceptorChain) chain;
        Request request = realChain.request();
        HttpExchange exchange = realChain.exchange();
        boolean doExtensiveHealthChecks = !request.method().equals("GET");
        return realChain.proceed(request, exchange, exchange.find(client, chain, doExtensiveHealthChecks), exchange.connection());
    }


}
