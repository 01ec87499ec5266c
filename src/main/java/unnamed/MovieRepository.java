/*
 * Fetches cinema, show, seat, film, order and search data from the movie API. Most calls build the
 * request from a numeric code plus key/value pairs, while lockSeats, loadCinemaList and the
 * searches take a prepared body. Post-processing in doOnNext or map turns raw show-type and status
 * integers into enums before the subscriber sees the data. The search calls either reduce the
 * response to a single movie section or flatten it into typed list rows. lockSeats and
 * markWantToWatch fail after one second without a reply, and loadOrderDetail resubscribes on error
 * through RetryWithDelay.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.product.movie.MovieService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Each call builds a request, optionally post-processes the response on the stream, and passes the
 * stream to RequestHelper.subscribe with the caller's subscriber.
 */
public class MovieRepository extends SubscriptionHolder implements DetailApi {

    /**
     * Request code 504 with cinemaid. doOnNext changes the response object in place before it is
     * passed on, so the subscriber receives the already formatted CinemaInfo.
     */
    @Override
    public void loadCinema(String cinemaid, Subscriber subscriber) {
        Observable<CinemaInfo> observable = MovieService.getMovieApi()
                .getCinema(RequestHelper.buildRequest(504, "cinemaid", cinemaid))
                .doOnNext(new Action1<CinemaInfo>() {
                    @Override
                    public void call(CinemaInfo bean) {
                        formatCinemaData(bean);
                    }

                    public void formatCinemaData(CinemaInfo bean) {
                        // A null or empty film list skips all formatting and the CinemaInfo passes
                        // through unchanged.
                        if (bean.getFilmList() != null && bean.getFilmList().size() > 0) {
                            for (FilmInfo filmBean : bean.getFilmList()) {

                                // =========== 偏好也应该给予日期 ============= //
                                for (FilmDate filmDateBean : filmBean.getDatelist()) {
                                    // Copies the film's offer type onto every date entry of that
                                    // film, so each date carries the value on its own.
                                    filmDateBean.setOffertype(filmBean.getOffertype());
                                }

                                if (filmBean.getShowlist() != null && filmBean.getShowlist().size() > 0) {
                                    for (MovieShow showsBean : filmBean.getShowlist()) {
                                        // Converts the raw showType integer into a MovieShowType
                                        // with intValueOf and stores it on the show. A null or
                                        // empty show list is skipped.
                                        showsBean.setMovieShowType(MovieShowType.intValueOf(showsBean.getShowType()));
                                    }
                                }

                            }
                        }
                    }
                });

        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * Request code 505 with cinemaid, filmid and date. Each show in the reply gets its
     * MovieShowType set before delivery.
     */
    @Override
    public void loadShows(String cinemaid, String filmid, String date, Subscriber subscriber) {
        Observable<ShowListData> observable = MovieService.getMovieApi()
                .getShows(RequestHelper.buildRequest(505, "cinemaid", cinemaid, "filmid", filmid, "date", date))
                .doOnNext(new Action1<ShowListData>() {
                    @Override
                    public void call(ShowListData bean) {
                        formatShowPrices(bean);
                    }

                    public void formatShowPrices(ShowListData movieShowParentBean) {
                        List<MovieShow> list = movieShowParentBean.getShowList();
                        // The null check sits in the loop condition, so a null show list just runs
                        // zero iterations.
                        for (int i = 0; list != null && i < list.size(); i++) {
                            list.get(i).setMovieShowType(MovieShowType.intValueOf(list.get(i).getShowType()));
                        }
                    }
                });
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * Request code 506. The reply goes to the subscriber without post-processing.
     */
    @Override
    public void loadCinemaDetail(String cinemaid, Subscriber subscriber) {
        Observable<CinemaInfo> observable = MovieService.getMovieApi()
                .getCinemaDetail(RequestHelper.buildRequest(506, "cinemaid", cinemaid));
        RequestHelper.subscribe(observable, subscriber);
    }


    /**
     * Request code 507 with showid and token. The single seat-selection object has its show type
     * converted. Its getter here is getShowtype, with a lowercase t.
     */
    @Override
    public void loadSeatSelection(String showid, String token, Subscriber subscriber) {
        Observable<MovieShow2> observable = MovieService
                .getMovieApi()
                .getSeatSelection(RequestHelper.buildRequest(507, "showid", showid, "token", token))
                .doOnNext(new Action1<MovieShow2>() {
                    @Override
                    public void call(MovieShow2 movieSeatSelectionBean) {
                        formatSeatPrices(movieSeatSelectionBean);
                    }

                    public void formatSeatPrices(MovieShow2 movieSeatSelectionBean) {
                        movieSeatSelectionBean.setMovieShowType(MovieShowType.intValueOf(movieSeatSelectionBean.getShowtype()));
                    }
                });
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * Passes the code as the String "501" where other calls pass int codes, so buildRequest
     * accepts both forms. The token comes from App.getToken() rather than a parameter, and page is
     * sent as text under "pageno".
     */
    @Override
    public void loadFilmList(String type, String cityId, int page, Subscriber subscriber) {
        Observable<FilmList> observable = MovieService
                .getMovieApi()
                .getFilmList(RequestHelper.buildRequest("501", "token", App.getToken(), "type", type, "cityid", cityId, "pageno", String.valueOf(page)));
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * The caller supplies the whole request body, and the AddressListener reply is passed on
     * unchanged.
     */
    @Override
    public void loadCinemaList(FilmRequest body, Subscriber subscriber) {
        Observable<AddressListener> observable = MovieService.getMovieApi()
                .getCinemaList(body);
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * Request code "503" with filmid and cityid, delivered without post-processing.
     */
    @Override
    public void loadFilmDetail(String filmId, String cityid, Subscriber subscriber) {

        Observable<FilmDetail> observable = MovieService.getMovieApi()
                .getFilmDetail(RequestHelper.buildRequest("503", "filmid", filmId, "cityid", cityid));
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * Request code "510" with filmid and the page number sent as text under "pageno".
     */
    @Override
    public void loadFilmPhotos(String filmId, int page, Subscriber subscriber) {
        Observable<FilmPhotoList> observable = MovieService.getMovieApi()
                .getFilmPhotoList(RequestHelper.buildRequest("510", "filmid", filmId, "pageno", String.valueOf(page)));
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * timeout ends the stream with an error if no item arrives within 1000 ms. Because doOnNext
     * follows the timeout, the show type is only converted on a reply that arrived in time.
     */
    @Override
    public void lockSeats(ShowBooking body, Subscriber subscriber) {
        Observable<TicketOrderDetail> observable = MovieService.getMovieApi()
                .lockSeats(body)
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<TicketOrderDetail>() {
                    @Override
                    public void call(TicketOrderDetail result) {
                        formatLockResult(result);
                    }

                    public void formatLockResult(TicketOrderDetail result) {
                        result.setMovieShowType(MovieShowType.intValueOf(result.getShowType()));
                    }
                });
        RequestHelper.subscribe(observable, subscriber);

    }

    /**
     * Request code 509 with token and orderno. On error, RetryWithDelay decides whether to
     * resubscribe, which sends the request again. doOnNext sits after retryWhen, so only the reply
     * that finally arrives is formatted. This method takes a ResultObserver, not a plain
     * Subscriber.
     */
    @Override
    public void loadOrderDetail(String token, String orderno, ResultObserver subscriber) {
        Observable<MovieTicket> observable = MovieService.getMovieApi()
                .getOrderDetail(RequestHelper.buildRequest(509, "token", token, "orderno", orderno))
                .retryWhen(new RetryWithDelay(5, 800))
                .doOnNext(new Action1<MovieTicket>() {
                    @Override
                    public void call(MovieTicket bean) {
                        updateOrderStatus(bean);
                    }

                    public void updateOrderStatus(MovieTicket movieOrderDetailBean) {
                        // Maps the raw sts integer to an OrderStatus before the countdown check
                        // reads it.
                        movieOrderDetailBean.setStatus(OrderStatus.intToStatus(movieOrderDetailBean.getSts()));

                        // 待支付状态 但剩余时间小于5秒当作关闭处理
                        if (movieOrderDetailBean.getStatus() == OrderStatus.PENDING_PAY && movieOrderDetailBean.getCountdown() < 5) {
                            // For example, a pending order with countdown 4 becomes
                            // CLOSED_NOT_PAID, while countdown 5 stays PENDING_PAY.
                            movieOrderDetailBean.setStatus(OrderStatus.CLOSED_NOT_PAID);
                        }
                    }
                });

        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * Request code 512 with token, posttype, filmid and cityid, with the same one-second timeout
     * as lockSeats and no post-processing.
     */
    @Override
    public void markWantToWatch(String posttype, String mFilmId, String cityId, String token, Subscriber subscriber) {
        Observable<BaseResponse> observable = MovieService.getMovieApi()
                .wantLook(RequestHelper.buildRequest(512, "token", token, "posttype", posttype, "filmid", mFilmId, "cityid", cityId))
                .timeout(1000L, TimeUnit.MILLISECONDS);
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * map reduces the list of result sections to one section. The result is never null and its
     * datalist is never null, so the subscriber needs no null checks.
     */
    @Override
    public void searchCinemas(SearchBody searchBody, Subscriber subscriber) {
        Observable<SectionData<CinemaInfo>> observable = MovieService.getMovieApi()
                .getSearchCinemaResult(searchBody)
                .map(new Transformer<List<SectionData<CinemaInfo>>, SectionData<CinemaInfo>>() {
                    @Override
                    public SectionData<CinemaInfo> call(List<SectionData<CinemaInfo>> searchFuncBeen) {
                        // 过滤和格式化
                        if (searchFuncBeen != null) {
                            // Removing through the iterator lets sections be dropped during the
                            // walk without a ConcurrentModificationException. The list from the
                            // response must support remove.
                            Iterator<SectionData<CinemaInfo>> iterator = searchFuncBeen.iterator();
                            while (iterator.hasNext()) {
                                SectionData<CinemaInfo> bean = iterator.next();
                                // 只保留电影影院
                                if (ModuleType.intToType(bean.getFunctype()) != ModuleType.MOVIE) {
                                    iterator.remove();
                                    continue;
                                }

                                // datalist为空的话，创建一个空列表，易于外部处理
                                if (bean.getDatalist() == null) {
                                    bean.setDatalist(new ArrayList<CinemaInfo>());
                                }
                            }

                            // 空列表也当作无结果处理
                            if (searchFuncBeen.size() == 0) {
                                // Example: a reply with two sections, neither of module type
                                // MOVIE, loses both and then gets this placeholder section with an
                                // empty datalist.
                                SectionData<CinemaInfo> bean = new SectionData<>();
                                bean.setDatalist(new ArrayList<CinemaInfo>());
                                searchFuncBeen.add(bean);
                            }
                        }

                        // 把无结果结果独立出来, 易于外部处理
                        if (searchFuncBeen == null) {
                            // A null reply gets the same empty placeholder, so get(0) below always
                            // has an element.
                            searchFuncBeen = new ArrayList<>();
                            SectionData<CinemaInfo> bean = new SectionData<>();
                            bean.setDatalist(new ArrayList<CinemaInfo>());
                            searchFuncBeen.add(bean);
                        }
                        // Only the first remaining movie section is returned; any later sections
                        // are discarded.
                        return searchFuncBeen.get(0);
                    }
                });
        RequestHelper.subscribe(observable, subscriber);
    }

    /**
     * Same filtering and placeholder rules as searchCinemas, applied to film sections.
     */
    @Override
    public void searchFilms(SearchBody searchBody, Subscriber subscriber) {
        Observable<SectionData<FilmInfo>> observable = MovieService.getMovieApi()
                .getSearchFilmResult(searchBody)
                .map(new Transformer<List<SectionData<FilmInfo>>, SectionData<FilmInfo>>() {
                    @Override
                    public SectionData<FilmInfo> call(List<SectionData<FilmInfo>> searchFuncBeen) {
                        // 过滤和格式化
                        if (searchFuncBeen != null) {
                            Iterator<SectionData<FilmInfo>> iterator = searchFuncBeen.iterator();
                            while (iterator.hasNext()) {
                                SectionData<FilmInfo> bean = iterator.next();
                                // 只保留电影
                                if (ModuleType.intToType(bean.getFunctype()) != ModuleType.MOVIE) {
                                    iterator.remove();
                                    continue;
                                }

                                // datalist为空的话，创建一个空列表，易于外部处理
                                if (bean.getDatalist() == null) {
                                    bean.setDatalist(new ArrayList<FilmInfo>());
                                }
                            }

                            // 空列表也当作无结果处理
                            if (searchFuncBeen.size() == 0) {
                                SectionData<FilmInfo> bean = new SectionData<>();
                                bean.setDatalist(new ArrayList<FilmInfo>());
                                searchFuncBeen.add(bean);
                            }
                        }

                        // 把无结果结果独立出来, 易于外部处理
                        if (searchFuncBeen == null) {
                            searchFuncBeen = new ArrayList<>();
                            SectionData<FilmInfo> bean = new SectionData<>();
                            bean.setDatalist(new ArrayList<FilmInfo>());
                            searchFuncBeen.add(bean);
                        }
                        return searchFuncBeen.get(0);
                    }
                });
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void searchAll(SearchBody searchBody, Subscriber subscriber) {

        // Rewrites the emitted list into flat rows. Each row's view type is 0 for a title, 1 or 2
        // for a film, 3 for a "view all" row and 4 for a cinema.
        Observable<List<ListItem>> observable = MovieService.getMovieApi()
                .getSearchResult(searchBody)
                .doOnNext(new Action1<List<ListItem>>() {
                    @Override
                    public void call(List<ListItem> movieSearchResultBeen) {
                        formatSearchResults(movieSearchResultBeen);
                    }

                    public void formatSearchResults(List<ListItem> movieSearchResultBeen) {
                        List<ListItem> result = new ArrayList<>();
                        for (ListItem bean : movieSearchResultBeen) {
                            // Sections with a null or empty datalist are dropped completely,
                            // without even a title row.
                            if (bean.getDatalist() == null || bean.getDatalist().size() == 0) {
                                continue;
                            }

                            // 注意了这里subtype==0代表相关影片
                            if (bean.getSubtype() == 0) {
                                // The count is put into the %s slot of the title, so totalNum 12
                                // gives "12部相关影片".
                                result.add(createTitleItem("%s部相关影片", bean.getTotalNum()));
                                // Serializing datalist to JSON and parsing it back as
                                // List<FilmInfo> gives typed FilmInfo objects, whatever element
                                // type datalist held after the first parse.
                                Gson gson = new Gson();
                                List<FilmInfo> list = gson.fromJson(gson.toJson(bean.getDatalist()), new TypeToken<List<FilmInfo>>() {
                                }.getType());
                                result.addAll(wrapItems(list));
                                // The "view all" row is added only when hasmore is nonzero. It
                                // carries the section's subtype so the row identifies which
                                // section it expands.
                                if (bean.getHasmore() != 0) {
                                    result.add(createMoreItem("查看全部相关影片", bean.getSubtype()));
                                }
                            } else {
                                // 其余subtype代表相关影院
                                result.add(createTitleItem("%s个相关影院", bean.getTotalNum()));
                                // Same JSON round trip as the film branch, here producing
                                // CinemaInfo objects.
                                Gson gson = new Gson();
                                List<CinemaInfo> list = gson.fromJson(gson.toJson(bean.getDatalist()), new TypeToken<List<CinemaInfo>>() {
                                }.getType());
                                result.addAll(wrapItems(list));
                                if (bean.getHasmore() != 0) {
                                    result.add(createMoreItem("查看全部相关影院", bean.getSubtype()));
                                }

                            }
                        }
                        // doOnNext cannot replace the emitted item, so the new rows reach the
                        // subscriber by overwriting the contents of the same list. That list must
                        // be mutable.
                        movieSearchResultBeen.clear();
                        movieSearchResultBeen.addAll(result);


                    }

                    // A "view all" row carries only its text and subtype, with no datalist.
                    private ListItem createMoreItem(String moreTips, int subtype) {
                        ListItem moreView = new ListItem<>();
                        moreView.setName(moreTips);
                        moreView.setSubtype(subtype);
                        moreView.setViewType(3);
                        return moreView;
                    }

                    private ListItem createTitleItem(String title, int num) {
                        ListItem titleView = new ListItem<>();
                        // String.format fills %s with the int count.
                        titleView.setName(String.format(title, num));
                        titleView.setViewType(0);
                        return titleView;
                    }

                    // Wraps each element in its own ListItem whose datalist holds just that
                    // element. A FilmInfo with presale 0 gets view type 1, a FilmInfo with any
                    // other presale value gets 2, and anything else, here CinemaInfo, gets 4.
                    private <T> List<ListItem> wrapItems(List<T> list) {
                        List<ListItem> result = new ArrayList<>();
                        for (T item : list) {
                            ListItem newBean = new ListItem<T>();
                            List<T> newList = new ArrayList<>();
                            newList.add(item);
                            newBean.setDatalist(newList);
                            if (item instanceof FilmInfo) {
                                if (((FilmInfo) item).getPresale() == 0) {
                                    newBean.setViewType(1);
                                } else {
                                    newBean.setViewType(2);
                                }
                            } else {
                                newBean.setViewType(4);
                            }
                            result.add(newBean);
                        }
                        return result;
                    }

                });

        RequestHelper.subscribe(observable, subscriber);
    }
}
