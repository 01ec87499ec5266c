/*
 * Receives the outcome of an enqueued request: the response body as text, or the failure.
 */
package com.renvonor.deeplink.http;

public interface Callback {
    void onResponse(String rspStr);
    void onFailure(Throwable t);
}
