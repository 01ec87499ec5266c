/*
 * Asks the chain's stream allocation for a codec and a connection, then hands both to the next
 * interceptor with the request unchanged.
 */
package unnamed;

import java.io.IOException;

/** Opens a connection to the target server and proceeds to the next interceptor. */
public final class ConnectInterceptor implements Interceptor {
    public final HttpClient client;

    public ConnectInterceptor(HttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        // The chain must be a RealChain, or this cast throws.
        RealChain realChain = (RealChain) chain;
        Request3 request = realChain.request();
        StreamAllocation streamAllocation = realChain.streamAllocation();

        // Only GET skips extensive health checks; POST, for example, asks newStream for them.
        boolean doExtensiveHealthChecks = !request.method().equals("GET");
        HttpCodec httpCodec = streamAllocation.newStream(client, doExtensiveHealthChecks);
        Connection connection = streamAllocation.connection();

        return realChain.proceed(request, streamAllocation, httpCodec, connection);
    }
}
