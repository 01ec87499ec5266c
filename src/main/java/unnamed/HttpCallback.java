/*
 * Receives the outcome of an HttpCall: either an IOException or the response.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(HttpCall httpCall, IOException e);

    void onResponse(HttpCall httpCall, HttpResponse httpResponse) throws IOException;
}
