package app.net.http;

import com.dortelor.okhttp3.a0_2;
import com.dortelor.okhttp3.b_2;
import com.dortelor.okhttp3.d_2;
import com.dortelor.okhttp3.y_2;

import java.io.IOException;

import chain.InterceptorChain;

public final class NetworkInterceptor implements y_2 {
    public final a0_2 client;

    public NetworkInterceptor(a0_2 client) {
        this.client = client;
    }

    @Override
    public d_2 a(y_2.a_2 chain) throws IOException {
        // Any chain that is not an InterceptorChain causes a ClassCastException here.
        InterceptorChain realChain = (InterceptorChain) chain;
        b_2 request = realChain.request();
        HttpExchange exchange = realChain.exchange();
        // Any value other than exactly "GET" turns on extensive checks.
        boolean doExtensiveHealthChecks = !request.g().equals("GET");
        return realChain.proceed(request, exchange, exchange.find(client, chain, doExtensiveHealthChecks), exchange.connection());
    }


}
