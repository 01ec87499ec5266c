/*
 * Requests a share URL for an event id and a data map; the result arrives through the listener.
 */
package com.renvonor.deeplink.model;

import com.renvonor.deeplink.in.OnGenUrlResultListener;

import java.util.Map;

public interface UrlModel {
    void generateShareUrl(Map<String, String> data, String eventId, OnGenUrlResultListener callback);
}
