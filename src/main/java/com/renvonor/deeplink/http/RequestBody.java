/*
 * Carries the content type and the bytes Call.execute writes after setting Content-Type.
 */
package com.renvonor.deeplink.http;

import java.nio.charset.Charset;

/**
 * A request body: its type and bytes.
 */
public class RequestBody {
    final MediaType type;
    final byte[] bytes;

    private RequestBody(MediaType type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    public static RequestBody create(MediaType type, String content) {
        // Encodes the text to UTF-8 once, here; a null content throws NullPointerException.
        return new RequestBody(type, content.getBytes(Charset.forName("UTF-8")));
    }
}
