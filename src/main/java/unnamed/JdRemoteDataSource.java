/*
 * Implements DetailModel2 by building requests through RequestHelper, calling the matching
 * JDService endpoint and subscribing the caller's Subscriber to the result. Some queries first
 * normalize the emitted data inside doOnNext or map, so the subscriber always receives filled-in
 * structures. queryTrack adds placeholder tracking records, and queryOrderDetail retries and then
 * rewrites statuses and flags. searchProducts reduces the result to a single JD section.
 * hasTypeZero is shared by the order-detail normalization.
 */
package unnamed;

import com.valtelin.huifenxiang.product.jd.JDService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import rx.Subscriber;
import rx.functions.Action1;

public class JdRemoteDataSource implements DetailModel2 {
    @Override
    public void queryTrack(String orderno, Subscriber subscriber) {
        // doOnNext changes the emitted list in place before the subscriber sees it, so the
        // subscriber gets the modified entries.
        RequestHelper.subscribe(JDService.getInstance().getTrack(RequestHelper.buildRequest(515, new String[]{"orderno", orderno}))
                .doOnNext(new Action1<List<OrderTracking>>() {
                    @Override
                    public void call(List<OrderTracking> orderTrackingBeen) {
                        ensureTrackList(orderTrackingBeen);
                    }

                    // Every tracking entry gets at least one placeholder record when no logistics data is present.
                    private void ensureTrackList(List<OrderTracking> orderTrackingBeen) {
                        orderTrackingBeen = orderTrackingBeen == null ? new ArrayList<OrderTracking>() : orderTrackingBeen;
                        // An empty list gets one blank OrderTracking so the loop below has an
                        // entry to give a placeholder record.
                        if (1 > orderTrackingBeen.size()) {
                            orderTrackingBeen.add(new OrderTracking());
                        }
                        String msg = "暂无物流信息";
                        for (int i = 0; i < orderTrackingBeen.size(); i++) {
                            // A null ordertracklist becomes an empty list so the size check below
                            // cannot fail on null.
                            orderTrackingBeen.get(i).ordertracklist = orderTrackingBeen.get(i).ordertracklist == null ? new ArrayList<TrackInfo>() : orderTrackingBeen.get(i).ordertracklist;
                            if (1 > orderTrackingBeen.get(i).ordertracklist.size()) {
                                // The placeholder timestamp is the current device time in
                                // "yyyy-MM-dd HH:mm:ss" form, paired with the fixed no-logistics
                                // message.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String ts = format.format(new Date());
                                TrackInfo trackInfo = new TrackInfo(ts, msg);
                                orderTrackingBeen.get(i).ordertracklist.add(trackInfo);
                            }
                        }
                    }
                }), subscriber);
    }

    @Override
    public void queryOrderDetail(String token, String orderNo, Subscriber subscriber) {
        // retryWhen with RetryWithDelay(5, 800) sits before doOnNext, so the normalization runs
        // only on a value that eventually comes through.
        RequestHelper.subscribe(JDService.getInstance().getOrderDetail(RequestHelper.buildRequest(516, new String[]{"token", token, "orderno", orderNo}))
                .retryWhen(new RetryWithDelay(5, 800))
                .doOnNext(new Action1<Order3>() {
                    @Override
                    public void call(Order3 bean) {
                        handleOrder(bean);
                    }

                    private void handleOrder(Order3 bean) {
                        // The raw int status is converted first because the pending-pay check
                        // below compares the enum value.
                        bean.setStatus(OrderStatus.intToStatus(bean.getOrderStatus()));
                        // A pending-pay order whose pay count is below 3 is shown as
                        // closed-not-paid: a count of 2 is reclassified, while 3 stays pending.
                        if (bean.getStatus() == OrderStatus.PENDING_PAY && bean.getPayCount() < 3) {
                            bean.setStatus(OrderStatus.CLOSED_NOT_PAID);

                        }
                        for (OrderInfo2 separateOrderBean : bean.getOrderList()) {
                            separateOrderBean.setOrderStatus(OrderStatus.intToStatus(separateOrderBean.getOrdersts()));
                            // An order marked iscomm 0 with no sku of type "0" is set to 1; for
                            // example, skus of types "1","1" give 1. hasTypeZero also returns
                            // false for a null skulist, so the flag is set there too.
                            if (separateOrderBean.getIscomm() == 0 && !hasTypeZero(separateOrderBean.getSkulist())) {
                                separateOrderBean.setIscomm(1);
                            }
                            // The null skulist is skipped only after the iscomm check, which
                            // already tolerates null.
                            if (separateOrderBean.getSkulist() == null) {
                                continue;
                            }
                            for (CartSkuBean cartSkuBean : separateOrderBean.getSkulist()) {
                                cartSkuBean.normalize();
                                // Skus of type "1" get their refund status forced to UNDEFINE
                                // after normalize().
                                if (cartSkuBean.getType() != null && "1".equals(cartSkuBean.getType())) {
                                    cartSkuBean.setRefundStatus(RefundStatus.UNDEFINE);
                                }
                            }
                        }

                    }

                }), subscriber);
    }

    /**
     * Returns true at the first sku whose type equals "0"; a null or empty list, or a null type,
     * counts as no match.
     */
    private boolean hasTypeZero(List<CartSkuBean> skuBeen) {
        if (skuBeen != null && skuBeen.size() > 0) {
            for (CartSkuBean cartSku : skuBeen) {
                if ("0".equals(cartSku.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void queryJdList(String pageno, Subscriber subscriber) {
        RequestHelper.subscribe(JDService.getInstance().getJDList(RequestHelper.buildRequest(513, new String[]{"pageno", pageno})), subscriber);
    }

    @Override
    public void searchProducts(SearchBody body, Subscriber subscriber) {
        // map turns the list of sections into exactly one section for the subscriber.
        RequestHelper.subscribe(JDService.getInstance().getSearchResult(body)
                .map(new Transformer<List<SectionData<Brand>>, SectionData<Brand>>() {
                    @Override
                    public SectionData<Brand> call(List<SectionData<Brand>> searchFuncBeen) {
                        return pickJdSection(searchFuncBeen);
                    }

                    private SectionData<Brand> pickJdSection(List<SectionData<Brand>> searchFuncBeen) {
                        if (searchFuncBeen != null) {

                            // Iterator.remove deletes non-JD sections during the loop without a
                            // ConcurrentModificationException. Kept JD sections get a non-null
                            // datalist.
                            for (Iterator<SectionData<Brand>> iterator = searchFuncBeen.iterator(); iterator.hasNext(); ) {
                                SectionData<Brand> bean = iterator.next();
                                // For sections A(other), B(JD) and C(JD), A is removed and B is
                                // returned at the end.
                                if (ModuleType.intToType(bean.getFunctype()) != ModuleType.JD) {
                                    iterator.remove();
                                } else {
                                    if (bean.getDatalist() == null) {
                                        bean.setDatalist(new ArrayList<Brand>());
                                    }
                                }
                            }
                            // If every section was filtered out, an empty placeholder section is
                            // added so get(0) below always has an element.
                            if (searchFuncBeen.size() == 0) {
                                SectionData<Brand> bean = new SectionData<Brand>();
                                bean.setDatalist(new ArrayList<Brand>());
                                searchFuncBeen.add(bean);
                            }
                        }
                        // A null response also yields a single placeholder section with an empty
                        // datalist.
                        if (searchFuncBeen == null) {
                            searchFuncBeen = new ArrayList<SectionData<Brand>>();
                            SectionData<Brand> bean = new SectionData<Brand>();
                            bean.setDatalist(new ArrayList<Brand>());
                            searchFuncBeen.add(bean);
                        }
                        return searchFuncBeen.get(0);
                    }
                }), subscriber);
    }

    @Override
    public void queryJdDetail(String skuid, Subscriber subscriber) {
        // Unlike the order queries, the JD list and JD detail results pass to the subscriber
        // unmodified.
        RequestHelper.subscribe(JDService.getInstance().getJDDetail(RequestHelper.buildRequest(336, new String[]{"skuid", skuid})), subscriber);
    }
}
