package unnamed;

import rx.Subscriber;

/**
 * Loads the ads of a city: for a module, or for a category.
 */
public interface AdLoaderContract {
    void loadAds(String cityid, ModuleType moduleType, Subscriber subscriber);

    void loadAdsByClass(String cityid, String classid, Subscriber subscriber);
}
