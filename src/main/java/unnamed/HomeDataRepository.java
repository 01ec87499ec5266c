/*
 * Loads the data for the home selection screen and hands every result to the caller's Subscriber
 * through RequestHelper.subscribe. attach sends the ads request and the first-page selection list
 * request on IO threads, stores each raw response as JSON, and zips the two into one
 * SelectionData. detach rebuilds the same SelectionData from those two cache keys and fails with
 * NoCacheException when either entry is missing or unparsable. subscribeWith fetches one page of
 * the selection list and neither caches nor wraps the result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.selection.home.SelectionService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.NoCacheException;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomeDataRepository extends SubscriptionHolder implements SubscriptionRegistry {


    @Override
    public void attach(Subscriber subscriber) {
        Observable<AdHolder> adHolderObservable = SelectionService.createSelectionApi()
                .getAds(RequestHelper.buildRequest(3112, new String[]{"moduletype", "2", "functype", ModuleType.SELECTION.stringValue()}))
                .doOnNext(new Action1<AdHolder>() {
                    @Override
                    public void call(AdHolder adHolder) {
                        onAdLoaded(adHolder);
                    }

                    public void onAdLoaded(AdHolder adHolder) {
                        // A null holder is neither repaired nor cached, and it still reaches the
                        // zip unchanged.
                        if (null != adHolder) {
                            // The empty lists are set on the emitted object itself, so both the
                            // cached JSON and the zipped SelectionData carry non-null banners and
                            // items.
                            if (null == adHolder.getBanners()) {
                                adHolder.setBanners(new ArrayList<>());
                            }
                            if (null == adHolder.getItems()) {
                                adHolder.setItems(new ArrayList<>());
                            }
                            // Written under the same key that detach reads back.
                            AppDataStore.getInstance().saveApiCache("3112ad", new Gson().toJson(adHolder));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        Observable<List<SelectionBean>> listObservable = SelectionService.createSelectionApi()
                .getSelectionList(RequestHelper.buildRequest(3171, new String[]{"pageno", "1"}))
                .doOnNext(new Action1<List<SelectionBean>>() {
                    @Override
                    public void call(List<SelectionBean> selectionBeen) {
                        onSelectionListLoaded(selectionBeen);
                    }

                    public void onSelectionListLoaded(List<SelectionBean> list) {
                        // Only the local variable is replaced, so the cache receives "[]" while
                        // the zip still receives the original null.
                        if (list == null) {
                            list = new ArrayList<SelectionBean>();
                        }
                        AppDataStore.getInstance().saveApiCache("3171list", new Gson().toJson(list));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        // zip pairs the first item from each stream, so one response from each call yields exactly
        // one SelectionData; an error from either request ends the combined stream with that
        // error.
        Observable<SelectionData> zipObservable = Observable.zip(adHolderObservable, listObservable, new Func2<AdHolder, List<SelectionBean>, SelectionData>() {
            @Override
            public SelectionData call(AdHolder adHolder, List<SelectionBean> selectionBeen) {
                SelectionData homeDataHolder = new SelectionData();
                homeDataHolder.setAdHolder(adHolder);
                homeDataHolder.setSelectionList(selectionBeen);
                return homeDataHolder;
            }
        });
        RequestHelper.subscribe(zipObservable, subscriber);
    }

    @Override
    public void detach(Subscriber subscriber) {
        Observable observable = Observable.create(new Observable.OnSubscribe<SelectionData>() {

            @Override
            public void call(Subscriber<? super SelectionData> subscriber) {
                String adData = AppDataStore.getInstance().getApiCache("3112ad");
                AdHolder adHolder = new Gson().fromJson(adData, AdHolder.class);
                // Gson returns null for a null or empty cached string, so a missing entry ends
                // here as NoCacheException and the list cache is never read.
                if (null == adHolder) {
                    subscriber.onError(new NoCacheException());
                } else {
                    String listData = AppDataStore.getInstance().getApiCache("3171list");
                    // The TypeToken keeps the generic element type, so the list holds
                    // SelectionBean objects and not raw maps.
                    List<SelectionBean> list = new Gson().fromJson(listData, new TypeToken<List<SelectionBean>>() {
                    }.getType());
                    if (null == list) {
                        subscriber.onError(new NoCacheException());
                    } else {
                        SelectionData dataHolder = new SelectionData();
                        dataHolder.setAdHolder(adHolder);
                        dataHolder.setSelectionList(list);
                        // Emits one item and then completes, matching the single result that the
                        // network path produces.
                        subscriber.onNext(dataHolder);
                        subscriber.onCompleted();
                    }
                }
            }
        });
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void subscribeWith(String classId, int page, Subscriber subscriber) {
        // The page number is sent as the pageno string, and the subscriber receives the bare list
        // rather than a SelectionData.
        RequestHelper.subscribe(SelectionService.createSelectionApi()
                .getSelectionList(RequestHelper.buildRequest(3171, new String[]{"pageno", String.valueOf(page)})), subscriber);
    }

}
