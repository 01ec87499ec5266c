package unnamed;

import rx.Subscriber;

/**
 * What the search screens load: hot words, the search history of a function type, and the filter
 * conditions of a keyword.
 */
public interface CityModel {

    void loadHotKeys(Subscriber subscriber);

    void loadSearchKeys(ModuleType functype, Subscriber subscriber);

    void saveSearchKey(ModuleType funcType, String keyword);

    void clearSearchKeys(ModuleType funcType);

    void loadFilterCondition(String keyword, Subscriber subscriber);
}
