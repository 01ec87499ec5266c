package unnamed;

import rx.Subscriber;

/**
 * Paging and filter values are passed as strings, and results go to the given subscriber.
 */
public interface SelectionDataSource {

    void fetchSelectionData(String pageno, String qryKey, String spell, String pagesize, String moduletype, Subscriber subReceiver);


    void fetchItems(String id, String pageno, Subscriber subReceiver);


    void fetchSummary(String id, String pageno, Subscriber subReceiver);
}
