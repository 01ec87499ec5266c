package unnamed;

import rx.Subscriber;

/**
 * Every call takes its Subscriber last, and the result goes to it. Parameters are strings, except
 * the int page in requestByPage.
 */
public interface RequestApi2 {
    void requestByName(String name, Subscriber subscriber);
    void requestByCode(String code, Subscriber subscriber);
    void requestDefault(Subscriber subscriber);
    void requestAll(Subscriber subscriber);
    void checkFavorite(String paramA, String paramB, String paramC, Subscriber subscriber);
    void requestWithFields(String fieldA, String fieldB, String fieldC, String fieldD, Subscriber subscriber);
    void requestList(Subscriber subscriber);
    void requestListWithParams(String paramA, String paramB, String paramC, Subscriber subscriber);
    void requestById(String id, Subscriber subscriber);
    void requestPaged(String keyword, String date, String code, String regionId, Subscriber subscriber);
    void requestByToken(String token, Subscriber subscriber);
    void requestByPage(int page, Subscriber subscriber);
    void requestCount(Subscriber subscriber);
    void requestSummary(Subscriber subscriber);
    void requestSummaryWithParams(String filter, String page, String limit, Subscriber subscriber);
    void requestByKey(String key, Subscriber subscriber);
}
