/*
 * Result of a short-URL request: the generated URL on success, or a message on failure.
 */
package com.renvonor.deeplink.in;

public interface OnGenUrlResultListener {
    public void success(String shortUrl);
    public void faield(String s);
}
