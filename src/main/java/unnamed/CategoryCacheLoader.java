/*
 * Fetches first- and second-level categories through CategoryService and stores each successful
 * response as JSON in AppDataStore's API cache under a request-specific key. When a request fails,
 * the cached copy is replayed instead. Second-level results are reshaped into a flat row list
 * before caching, so the cached form and the fresh form subscribers receive share one layout.
 * RequestHelper.subscribe attaches the caller's Subscriber to each resulting Observable.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.category.CategoryService;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CategoryCacheLoader implements Sender {
    @Override
    public void getFirstCategory(int firstCmd,Subscriber subscriber) {
        // Key shared by the save and the fallback below, giving one cache slot per command value.
        final String key = "cmd=" + firstCmd;
        RequestHelper.subscribe(CategoryService.getApi().getFirstCategory(RequestHelper.buildRequest(firstCmd))
                        .doOnNext(new Action1<List<CategoryFirst>>() {
                            @Override
                            public void call(List<CategoryFirst> categoryFirsts) {
                                saveCategories(categoryFirsts);
                            }

                            public void saveCategories(List<CategoryFirst> categoryFirstBeen) {
                                // Overwrites any earlier cache for the same key with the latest
                                // list.
                                AppDataStore.getInstance().saveApiCache(key, new Gson().toJson(categoryFirstBeen));
                            }
                        })
                        // on failure, fall back to the cached response if there is one
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<CategoryFirst>>>() {
                            @Override
                            public Observable<? extends List<CategoryFirst>> call(Throwable throwable) {
                                String data = AppDataStore.getInstance().getApiCache(key);
                                // Gson returns null for a null string, so with nothing cached the
                                // original Throwable is passed on to the subscriber.
                                List<CategoryFirst> list = new Gson().fromJson(data, new TypeToken<List<CategoryFirst>>() {
                                }.getType());
                                return list == null ? Observable.<List<CategoryFirst>>error(throwable) : Observable.just(list);
                            }
                        })

                ,subscriber);
    }

    @Override
    public void getSecondCategory(int secondCmd, final String categoryId,Subscriber subscriber) {
        // The request carries the clsid parameter set to categoryId.
        RequestHelper.subscribe((CategoryService.getApi().getSecondCategory(RequestHelper.buildRequest(secondCmd, "clsid", categoryId))
                        .doOnNext(new Action1<SearchGroup>() {
                            @Override
                            public void call(SearchGroup categorySecondList) {
                                // Runs inside doOnNext, so the same SearchGroup instance is
                                // reshaped before it reaches the subscriber.
                                handleSecondList(categorySecondList);
                            }

                            // Flattens the categories into rows: 0 title, 1 group of up to three items,
                            // 2 single big picture item, 3 separator
                            public void handleSecondList(SearchGroup categorySecondList) {
                                if (categorySecondList == null || categorySecondList.getResultlist() == null) {
                                    return;
                                }
                                List<CategoryItem> dealtBean = new ArrayList<>();
                                for (CategoryItem secondBean : categorySecondList.getResultlist()) {
                                    CategoryItem titleBean = new CategoryItem();
                                    titleBean.setType(0);
                                    titleBean.setTitle(secondBean.getClsname());
                                    // A separator goes before every title except the first.
                                    if (dealtBean.size() > 0) {
                                        dealtBean.add(new CategoryItem(3));
                                    }
                                    dealtBean.add(titleBean);
                                    List<ColumnEntry> thirdBeanList = secondBean.getColumnList();
                                    List<ColumnEntry> dealThirdBeanList = new ArrayList<>();
                                    for (ColumnEntry thirdBean : thirdBeanList) {
                                        // Entries of display type 1 accumulate and are emitted
                                        // three at a time as one type 1 row; a type 1 row that
                                        // follows a type 2 row gets a separator first.
                                        if (thirdBean.getDisplayType() == 1) {
                                            dealThirdBeanList.add(thirdBean);
                                            if (dealThirdBeanList.size() >= 3) {
                                                if (dealtBean.get(dealtBean.size() - 1).getType() == 2) {
                                                    dealtBean.add(new CategoryItem(3));
                                                }
                                                dealtBean.add(CategoryItem.create(1, secondBean, dealThirdBeanList));
                                                dealThirdBeanList = new ArrayList<>();
                                            }
                                        } else {
                                            // Any other display type first flushes the pending
                                            // partial group, which keeps entries in order; only
                                            // type 0 then adds a row, and other types are dropped.
                                            if (dealThirdBeanList.size() > 0) {
                                                if (dealtBean.get(dealtBean.size() - 1).getType() == 2) {
                                                    dealtBean.add(new CategoryItem(3));
                                                }
                                                dealtBean.add(CategoryItem.create(1, secondBean, dealThirdBeanList));
                                                dealThirdBeanList = new ArrayList<>();
                                            }
                                            if (thirdBean.getDisplayType() == 0) {
                                                List<ColumnEntry> bigPicThirdBeanList = new ArrayList<>();
                                                bigPicThirdBeanList.add(thirdBean);
                                                // Every big-picture row gets a separator before it.
                                                // Example: display types 1,1,1,1,0,1 give title,
                                                // group of three, group of one, separator, big
                                                // picture, separator, group of one.
                                                dealtBean.add(new CategoryItem(3));
                                                dealtBean.add(CategoryItem.create(2, secondBean, bigPicThirdBeanList));
                                            }
                                        }
                                    }
                                    // Flushes the one or two type 1 entries still pending after
                                    // the loop.
                                    if (dealThirdBeanList.size() > 0) {
                                        if (dealtBean.get(dealtBean.size() - 1).getType() == 2) {
                                            dealtBean.add(new CategoryItem(3));
                                        }
                                        dealtBean.add(CategoryItem.create(1, secondBean, dealThirdBeanList));
                                    }

                                }
                                // Replaces the server's group list with the flattened rows.
                                categorySecondList.setResultlist(dealtBean);
                                // Key is the fixed prefix plus categoryId; the fallback below
                                // builds the same string.
                                String key = "cmd=46,clsid=" + categoryId;
                                AppDataStore.getInstance().saveApiCache(key, new Gson().toJson(categorySecondList));
                            }
                        })
                        // on failure, fall back to the cached response if there is one
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends SearchGroup>>() {
                            @Override
                            public Observable<? extends SearchGroup> call(Throwable throwable) {
                                String key = "cmd=46,clsid=" + categoryId;
                                String data = AppDataStore.getInstance().getApiCache(key);
                                SearchGroup categorySecondList = new Gson().fromJson(data, SearchGroup.class);
                                // Cached data is already in row form, so it is returned without
                                // reshaping; with no cache the request error is passed on.
                                return categorySecondList == null ? Observable.<SearchGroup>error(throwable) : Observable.just(categorySecondList);
                            }
                        })
                ),subscriber);
    }
}
