package unnamed;

import rx.Subscriber;

/**
 * Cities of one functype, grouped by initial: from the server, or from the local cache.
 */
public interface CityDataSource {

    void fetchCities(int functype, Subscriber subscriber);

    void queryCachedCities(int functype, Subscriber subscriber);
}
