/*
 * Sends a user id together with that user's data map to the server.
 */
package com.renvonor.deeplink.model;

import java.util.Map;

public interface BindUserModel {
    void bindUser(Map<String,String> data, String userId);
}
