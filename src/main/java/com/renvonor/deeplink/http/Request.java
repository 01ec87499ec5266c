/*
 * Holds what Call.execute reads to send one request; a Builder collects the url, method, headers
 * and body, and build passes its fields over.
 */
package com.renvonor.deeplink.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request: url, method, headers and body; made through {@link HttPizza#newRequest()}.
 */
public class Request {
    final String url;
    final String method;
    final Map<String, String> headers;
    final RequestBody body;

    private Request(Builder b) {
        url = b.url;
        method = b.method;
        headers = b.headers;
        body = b.body;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        /**
         * Keeps insertion order, so headers go out in the order added; adding a name again
         * replaces its value. The built Request holds this same map, not a copy.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        private RequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder get() {
            method = "GET";
            // Clears the body because execute writes one whenever it is present, so going from
            // post back to get would still send it.
            body = null;
            return this;
        }

        public Builder post(RequestBody body) {
            method = "POST";
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
