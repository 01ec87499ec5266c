package unnamed;

import rx.Subscriber;

public interface FilmApi {

    void fetchPage(String pageIndex, String filmId, int page, ResultObserver resultObserver);

    void loadById(String filmId, ResultObserver resultObserver);

    void loadByIds(String cityId, String filmId, ModuleType type, Subscriber loadObserver);

    void postFilmComment(String mFilmId, String id, Subscriber<BaseResponse> subscriber);


    void submitRequest(PayRequest body, Subscriber subscriber);

    void submitForm(ModuleType type, String id, String token, Subscriber subscriber);

    void submitFormWithExtra(ModuleType type, String place, String id, String replay, Subscriber subscriber);

    void submitOrder(CommentBody body, Subscriber subscriber);

}
