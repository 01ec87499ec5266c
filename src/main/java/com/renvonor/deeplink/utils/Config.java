package com.renvonor.deeplink.utils;

/**
 * HOST (the hfx.server setting, else the SDK's own address) ends in '/', so the paths are
 * appended without a leading slash.
 */
public interface Config {
    String HOST = System.getProperty("hfx.server", "https://api.example/");

    String GENTERATE_URL_API="linkServer/ShareUrlService";

    String GHECK_SRC_API="linkServer/CheckArdSrcService";

    String BIND_USER_API="linkServer/UserBindService";

    String TAG="DEEPLINK";

    String RETCODE="retcode";
    String DESC="desc";
}
