/*
 * Data source behind the search screens. It fetches hot keywords and keyword-specific filter
 * conditions from SearchService, caches each successful response as JSON in AppDataStore, and
 * falls back to that cache when the request fails. It also reads, adds and clears per-module
 * search history in AppPreferences. Read operations hand their Observable to
 * RequestHelper.subscribe with the caller's subscriber, while save and clear run on the RxJava io
 * scheduler with no subscriber and report nothing back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.main.api.SearchService;

import java.lang.reflect.Type;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchRepository2 implements CityModel {
    @Override
    public void loadHotKeys(Subscriber subscriber) {
        // Request code 43 fetches the hot keys; each successful list is cached under "43hot"
        // before it reaches the subscriber, so a later failure can still show the last good list.
        Observable obs = SearchService.getInstance().getHotKeys(RequestHelper.buildRequest(43))
                .doOnNext(new Action1<List<CityItem>>() {
                    @Override
                    public void call(List<CityItem> hotSearchBeen) {
                        cacheHotKeys(hotSearchBeen);
                    }

                    private void cacheHotKeys(List<CityItem> hotSearchBeen) {
                        AppDataStore.getInstance().saveApiCache("43hot", new Gson().toJson(hotSearchBeen));
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<CityItem>>>() {
                    @Override
                    public Observable<? extends List<CityItem>> call(Throwable throwable) {
                        return getCachedHotKeys(throwable);
                    }

                    // On request failure, fall back to the cached hot keys
                    private Observable<? extends List<CityItem>> getCachedHotKeys(Throwable throwable) {
                        Observable obs;
                        // With nothing cached, data is null and Gson returns null, so the original
                        // network error is passed on instead of an empty list.
                        String data = AppDataStore.getInstance().getApiCache("43hot");
                        Type type = new TypeToken<List<CityItem>>() {
                        }.getType();
                        List<CityItem> holder = new Gson().fromJson(data, type);
                        if (holder == null) obs = Observable.error(throwable);
                        else obs = Observable.just(holder);
                        return obs;
                    }
                });
        RequestHelper.subscribe(obs, subscriber);
    }

    @Override
    public void loadSearchKeys(final ModuleType functype, Subscriber subscriber) {
        // Reads the history list when subscribed, emits it once and completes; which thread does
        // the read depends on RequestHelper.subscribe.
        Observable obs = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> searchKeys = AppPreferences.getInstance(App.getContext()).getSearchHistory(functype);
                subscriber.onNext(searchKeys);
                subscriber.onCompleted();
            }
        });
        RequestHelper.subscribe(obs, subscriber);
    }

    @Override
    public void saveSearchKey(final ModuleType funcType, final String keyword) {
        // Nothing is emitted or completed; the write only happens because of the subscribe call
        // below, which runs it on an io thread.
        Observable obs = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                AppPreferences.getInstance(App.getContext()).addSearchHistory(funcType, keyword);
            }
        });
        obs.subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void clearSearchKeys(final ModuleType funcType) {
        Observable obs = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                AppPreferences.getInstance(App.getContext()).clearSearchHistory(funcType);
            }
        });
        // Same fire-and-forget pattern as saveSearchKey: this module's history is cleared on an io
        // thread and no result is returned.
        obs.subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void loadFilterCondition(final String keyword, Subscriber subscriber) {
        // Request code 245 takes the keyword as a parameter; the cache key is "245" plus the
        // keyword, e.g. "245spa" for keyword spa, so each keyword keeps its own cached conditions.
        Observable obs = SearchService.getInstance().getFilterCondition(RequestHelper.buildRequest(245,
                "keyword", keyword)).doOnNext(new Action1<SearchParams>() {
            @Override
            public void call(SearchParams filterResultHolder) {
                saveFilterCondition(filterResultHolder);
            }

            // Runs before the subscriber's onNext, so both the subscriber and the cache see the
            // modified lists; the cached copy already contains the added option, so the fallback
            // path must not add it again.
            private void saveFilterCondition(SearchParams filterResultHolder) {
                List<QuantityAttribute> conditionList = filterResultHolder.getQuantityarray();
                for (QuantityAttribute condition : conditionList) {
                    // Prepend an "all" option to each condition's values
                    List<FilterValue> valueList = condition.getValueArray();
                    valueList.add(0, new FilterValue("全部" + condition.getQuantityName()));
                    // This loop comes after the insertion so the new first option also gets the
                    // condition's index and type, e.g. values [x, y] become [all, x, y], with all
                    // three stamped.
                    for (FilterValue filterValueBean : condition.getValueArray()) {
                        filterValueBean.setQuantityIndex(condition.getQuantityIndex());
                        filterValueBean.setQuantityType(condition.getQuantityType());
                    }
                }
                AppDataStore.getInstance().saveApiCache("245" + keyword,
                        new Gson().toJson(filterResultHolder));
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends SearchParams>>() {
            @Override
            public Observable<? extends SearchParams> call(Throwable throwable) {
                return getCachedFilterCondition(throwable);
            }

            // On request failure, fall back to the cached filter conditions for this keyword
            private Observable<? extends SearchParams> getCachedFilterCondition(Throwable throwable) {
                Observable obs;
                String data = AppDataStore.getInstance().getApiCache("245" + keyword);
                // A missing cache entry yields the original error; a cache entry Gson cannot parse
                // yields the parse exception instead.
                if (data == null) obs = Observable.error(throwable);
                else {
                    try {
                        SearchParams holder = new Gson().fromJson(data, SearchParams.class);
                        if (holder == null) obs = Observable.error(throwable);
                        else obs = Observable.just(holder);
                    } catch (Exception ex) {
                        obs = Observable.error(ex);
                    }
                }
                return obs;
            }
        });
        RequestHelper.subscribe(obs, subscriber);
    }

}
