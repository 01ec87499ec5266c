/*
 * Implements HotelApi by turning each call into an observable from HotelService and handing it
 * with the caller's Subscriber to RequestHelper.subscribe. Before the subscriber sees a response,
 * doOnNext steps mutate it in place: rooms without prices are dropped from hotel details, tour
 * orders get their status recomputed, and search results are cut down to hotel sections. Detail
 * and tour requests are built by RequestHelper.buildRequest from a string map plus a numeric code,
 * 201 and 204 respectively. Only search returns the Subscription, so only its caller can
 * unsubscribe.
 */
package unnamed;

import com.valtelin.huifenxiang.product.hotel.HotelService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class HotelRepository implements HotelApi {

    @Override
    public void searchHotel(HotelSearchRequest body, Subscriber subscriber) {
        RequestHelper.subscribe(HotelService.getInstance().searchHotel(body), subscriber);
    }

    @Override
    public void getHotelDetail(String token, String hotelid, String startDate, String endDate,
                                 Subscriber subscriber) {
        // The map keys differ from the parameter names: startDate and endDate go under begindate
        // and enddate.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("hotelid", hotelid);
        params.put("begindate", startDate);
        params.put("enddate", endDate);
        RequestHelper.subscribe(HotelService.getInstance().getHotelDetail(
                RequestHelper.buildRequest(201, params))
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object bean) {
                        removeEmptyRooms((HotelDetailBean) bean);
                    }

                    /**
                     * 把没有价格的房间信息过滤掉
                     */
                    public void removeEmptyRooms(HotelDetailBean detailBean) {
                        if (detailBean.getRoomList() == null || detailBean.getRoomList().size() == 0) return;

                        // An Iterator is used so rooms can be removed while walking the list;
                        // removing through the list inside a for-each loop would throw
                        // ConcurrentModificationException. A room whose price list is null or
                        // empty is dropped.
                        Iterator<RoomInfo> iterator = detailBean.getRoomList().iterator();
                        while (iterator.hasNext()) {
                            RoomInfo roomBean = iterator.next();
                            if (roomBean.getRoomPriceList() == null || roomBean.getRoomPriceList().size() == 0) {
                                iterator.remove();
                            }
                        }
                    }
                }), subscriber);
    }

    @Override
    public void getTourDetail(String orderno, String token, Subscriber subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("orderno", orderno);
        params.put("token", token);
        RequestHelper.subscribe(HotelService.getInstance().getTourDetail(
                RequestHelper.buildRequest(204, params))
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object bean) {
                        handleTourDetail((TourOrder) bean);
                    }
                    public void handleTourDetail(TourOrder tourDetailBean) {
                        // updateOrderStatus runs first so the countdown rule below works on the
                        // recomputed status.
                        tourDetailBean.updateOrderStatus();
                        // A pending-payment order with three or fewer seconds left to pay is
                        // shown as closed: 3 gives closed, 4 stays pending.
                        if (tourDetailBean.getStatus() == OrderStatus.PENDING_PAY
                                && tourDetailBean.getCountdown() <= 3) {
                            tourDetailBean.setOrderStatus(OrderStatus.CLOSED_NOT_PAID);
                        }
                    }
                })
                .retryWhen(new RetryWithDelay(5, 800)),
                subscriber);
    }

    @Override
    public Subscription search(SearchBody searchBody, Subscriber subscriber) {
        return RequestHelper.subscribe(
                HotelService.getInstance().search(searchBody).doOnNext(new Action1() {
                    @Override
                    public void call(Object bean) {
                        filterSearchResults((List<SectionData<HotelInfo>>) bean);
                    }

                    /**
                     * 把不支持的模块过滤掉
                     */
                    public void filterSearchResults(List<SectionData<HotelInfo>> searchFuncBeen) {
                        if (searchFuncBeen != null) {
                            Iterator<SectionData<HotelInfo>> iterator = searchFuncBeen.iterator();
                            while (iterator.hasNext()) {
                                SectionData<HotelInfo> bean = iterator.next();
                                // Sections whose functype maps to anything but ModuleType.HOTEL
                                // are removed; kept sections get an empty datalist in place of
                                // null so later steps can read it without a null check.
                                if (ModuleType.intToType(bean.getFunctype()) != ModuleType.HOTEL) {
                                    iterator.remove();
                                } else {
                                    if (bean.getDatalist() == null) {
                                        bean.setDatalist(new ArrayList<HotelInfo>());
                                    }
                                }
                            }

                            // If every section was removed, one empty section is added so the map
                            // step's get(0) has an element: a response with only non-hotel
                            // sections ends as a single empty hotel list.
                            if (searchFuncBeen != null && searchFuncBeen.size() == 0) {
                                SectionData<HotelInfo> bean = new SectionData<>();
                                bean.setDatalist(new ArrayList<HotelInfo>());
                                searchFuncBeen.add(bean);
                            }

                        } else {
                            List<SectionData<HotelInfo>> emptyResult = new ArrayList<>();
                            SectionData<HotelInfo> bean = new SectionData<>();
                            bean.setDatalist(new ArrayList<HotelInfo>());
                            emptyResult.add(bean);
                        }
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return extractHotels((List<SectionData<HotelInfo>>) o);
                    }
                    public List<HotelInfo> extractHotels(List<SectionData<HotelInfo>> searchFuncBeen) {
                        // Only the first kept section's hotels are emitted; with sections [hotel
                        // with 2 hotels, hotel with 1] the subscriber receives the 2-hotel list. A
                        // null response gives an empty list.
                        return searchFuncBeen == null ? new ArrayList<HotelInfo>() : searchFuncBeen.get(0).getDatalist();
                    }
                }), subscriber
        );
    }

}
