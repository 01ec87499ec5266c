package unnamed;

import rx.Subscriber;

public interface RequestCallback {
    /**
     * Receives the raw response body along with the request's URL and method.
     */
    void onResponse(String url, String method, String responseString, Subscriber subscriber);
}
