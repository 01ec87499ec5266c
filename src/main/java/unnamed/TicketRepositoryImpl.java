/*
 * Implements OrderDataSource by building RxJava requests on TicketService.getTicketApi() and
 * handing each one, with the caller's subscriber, to RequestHelper.subscribe. Some chains reshape
 * or annotate results in doOnNext or map before the subscriber sees them. Requests keyed by a code
 * are built with RequestHelper.buildRequest from a flat array of alternating keys and values. Only
 * searchScenicSpot and getScenicSpotList return the Subscription, while the void methods give the
 * caller no handle.
 */
package unnamed;

import com.valtelin.huifenxiang.product.ticket.TicketService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class TicketRepositoryImpl implements OrderDataSource{

    @Override
    public Subscription searchScenicSpot(SearchBody body, Subscriber subscriber) {
        // The doOnNext step edits the section list in place, and then map reduces it to the
        // products of its first section.
        return RequestHelper.subscribe(TicketService.getTicketApi()
                .searchScenicSpotList(body)
                .doOnNext(new Action1<List<SectionData<Product4>>>() {
                    @Override
                    public void call(List<SectionData<Product4>> searchFuncBeen) {
                        filterTickets(searchFuncBeen);
                    }

                    // Drops every section whose functype does not map to ModuleType.TICKET and
                    // gives each kept section a non-null datalist. For example, [hotel section,
                    // ticket section with null datalist] becomes [ticket section with empty
                    // datalist].
                    private void filterTickets(List<SectionData<Product4>> searchFuncBeen) {
                        if (searchFuncBeen != null) {
                            // 移除非门票数据
                            for (Iterator<SectionData<Product4>> iterator = searchFuncBeen.iterator(); iterator.hasNext(); ) {
                                SectionData<Product4> bean = iterator.next();
                                if (ModuleType.intToType(bean.getFunctype()) == ModuleType.TICKET) {
                                    if (bean.getDatalist() == null) {
                                        bean.setDatalist(new ArrayList<Product4>());
                                    }
                                } else {
                                    // Removal goes through the iterator, because removing from the
                                    // list inside the for loop would throw
                                    // ConcurrentModificationException.
                                    iterator.remove();
                                }
                            }

                            // When no ticket section survives, an empty section is appended, so
                            // the later get(0) always finds a section.
                            if (searchFuncBeen.size() == 0) {
                                SectionData<Product4> bean = new SectionData<>();
                                bean.setDatalist(new ArrayList<Product4>());
                                searchFuncBeen.add(bean);
                            }
                        } else {
                            searchFuncBeen = new ArrayList<>();
                            SectionData<Product4> bean = new SectionData<>();
                            bean.setDatalist(new ArrayList<Product4>());
                            searchFuncBeen.add(bean);
                        }
                    }
                })
                .map(new Transformer<List<SectionData<Product4>>,List<Product4>>() {
                    @Override
                    public List<Product4> call(List<SectionData<Product4>> searchFuncBeen) {
                        return extractProducts(searchFuncBeen);
                    }

                    private List<Product4> extractProducts(List<SectionData<Product4>> searchFuncBeen) {
                        // A null list yields an empty product list. Otherwise only the first
                        // section's products are passed on, and any further ticket sections are
                        // ignored.
                        return searchFuncBeen == null ? new ArrayList<Product4>() : searchFuncBeen.get(0).getDatalist();
                    }
                }), subscriber);
    }

    @Override
    public Subscription getScenicSpotList(ScenicListBody body, Subscriber subscriber) {
        // Passes the request through unchanged and returns the Subscription so the caller can
        // cancel it.
        return RequestHelper.subscribe(TicketService.getTicketApi().getScenicSpotList(body), subscriber);
    }

    @Override
    public void getScenicSpotDetail(String prdid, String token, Subscriber subscriber) {
        // The detail request uses code 206 with prdid and token pairs, and any Subscription it
        // produces is not given back to the caller.
        RequestHelper.subscribe(
                TicketService
                        .getTicketApi()
                        .getScenicSpotDetail(RequestHelper.buildRequest(
                                206,
                                new String[]{
                                        "prdid", prdid,
                                        "token", token
                                })
                        )
                        .doOnNext(
                                new Action1<ProductDetail>() {
                                    @Override
                                    public void call(ProductDetail scenicSpotDetailBean) {
                                        updateFavorite(scenicSpotDetailBean);
                                    }

                                    private void updateFavorite(ProductDetail scenicSpotDetailBean) {
                                        // Only a favFlag of exactly 1 marks the product as a
                                        // favorite. 0 or any other value sets it to false.
                                        if (scenicSpotDetailBean.getFavFlag() == 1) {
                                            scenicSpotDetailBean.setFavorite(true);
                                        } else {
                                            scenicSpotDetailBean.setFavorite(false);
                                        }
                                    }
                                }
                        ),
                subscriber);

    }

    @Override
    public void getTicketOrderDetail(String token, String orderno, Subscriber subscriber) {
        // Uses code "214". The chain is wrapped in retryWhen with RetryWithDelay(5, 1000), so
        // errors pass through that retry policy before they reach the subscriber.
        RequestHelper.subscribe(
                TicketService
                        .getTicketApi()
                        .getTicketOrderDetail(RequestHelper.buildRequest(
                                "214",
                                new String[]{"token", token, "orderno", orderno})
                        )
                        .doOnNext(
                                new Action1<OrderDetailBean>() {
                                    @Override
                                    public void call(OrderDetailBean detailBean) {
                                        closeIfExpired(detailBean);
                                    }

                                    private void closeIfExpired(OrderDetailBean detailBean) {
                                        // prepare() runs before getStatus and getLeftTime are
                                        // read, so both values come from the prepared bean.
                                        detailBean.prepare();
                                        // A pending-pay order with leftTime of 3 or less is shown
                                        // as closed and unpaid. For example, leftTime 2 becomes
                                        // CLOSED_NOT_PAID, while 4 stays PENDING_PAY.
                                        if (detailBean.getStatus() == OrderStatus.PENDING_PAY
                                                && detailBean.getLeftTime() <= 3) {
                                            detailBean.setOrderStatus(OrderStatus.CLOSED_NOT_PAID);
                                        }

                                    }
                                }
                        )
                        .retryWhen(new RetryWithDelay(5, 1000)),
                subscriber);

    }

    @Override
    public void getSaleDateList(String salecode, Subscriber subscriber) {
        // Uses code "213" with only the salecode pair, and the results go to the subscriber
        // unchanged.
        RequestHelper.subscribe(
                TicketService
                        .getTicketApi()
                        .getSaleDateList(
                                RequestHelper.buildRequest(
                                        "213",
                                        new String[]{
                                                "salecode", salecode
                                        }
                                )
                        ),
                subscriber
        );
    }

    @Override
    public void getSaleDateDetail(String salecode, String date, Subscriber subscriber) {
        // Uses code "209" with salecode and date pairs in that order, and the results go to the
        // subscriber unchanged.
        RequestHelper.subscribe(
                TicketService
                        .getTicketApi()
                        .getSaleDateDetail(
                                RequestHelper.buildRequest(
                                        "209",
                                        new String[]{
                                                "salecode", salecode,
                                                "date", date
                                        }
                                )
                        ),
                subscriber
        );
    }
}
