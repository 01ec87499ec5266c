package unnamed;

/**
 * What the splash screen keeps between runs: the city id and the splash ad (AppPreferences stores them).
 */
public interface PreferenceSource {
    String getCityId();

    void saveSplashAd(AdInfo splashAdBean);

    AdInfo getSplashAd();
}
