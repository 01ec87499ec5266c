/*
 * Starts the check-source request for a channel id; results arrive through the listener.
 */
package com.renvonor.deeplink.model;

import com.renvonor.deeplink.in.OnGetInfoListener;

public interface InitModel {
    void checkArdSrc(String appid, OnGetInfoListener callback);
}
