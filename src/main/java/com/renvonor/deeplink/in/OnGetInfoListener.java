/*
 * Receives the two maps read from the check-source reply, each empty when its field is missing or
 * unreadable.
 */
package com.renvonor.deeplink.in;

import java.util.Map;

public interface OnGetInfoListener {
    public void onGetJumpdest(Map<String,String> jumpdest);
    public void onGetUserInfo(Map<String,String> userInfo);
}
