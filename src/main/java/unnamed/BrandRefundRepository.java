/*
 * Sends order, brand and search requests through Rx pipelines and passes each result to the
 * caller's Subscriber via RequestHelper.subscribe. The refund call first turns local picture paths
 * into a multipart file map when it is subscribed to, then flatMaps that map into a single upload
 * that also carries the text fields. Order detail, tracking and search responses are adjusted in
 * doOnNext or map before delivery: order statuses are normalized, an empty tracking list gets a
 * placeholder, and search results are reduced to one brand section. The brand list and brand
 * detail calls pass parameters built by RequestHelper.buildRequest straight through.
 */
package unnamed;

import com.valtelin.huifenxiang.base.api.LocalTransportService;
import com.valtelin.huifenxiang.product.brand.BrandService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import okhttp3.RequestBody;
import rx.functions.Func1;
import okhttp3.MediaType;

public class BrandRefundRepository implements EventReporter {

    @Override
    public void brandRefund(final RefundRequest body, Subscriber subscriber) {
        // Observable.create runs the body on each subscription, so the picture files are checked
        // when RequestHelper subscribes, not when brandRefund is called.
        Observable observable = Observable.create(new Observable.OnSubscribe<Map<String, RequestBody>>() {
            @Override
            public void call(Subscriber<? super Map<String, RequestBody>> subscriber) {

                Map<String, RequestBody> stringRequestBodyMap = new HashMap<>();
                //处理图片
                if (body.getPicList() == null || body.getPicList().size() == 0) {
                    subscriber.onNext(stringRequestBodyMap);
                    subscriber.onCompleted();
                    return;
                }

                // The index grows only for files that exist, so skipped paths leave no gaps: for
                // paths a (missing), b and c, the parts are pic_1 and pic_2.
                int index = 1;
                for (String pic : body.getPicList()) {
                    File file = FileUtil.getFile(pic);
                    if (!file.exists()) {
                        continue;
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                            file);

                    String fileParams = "pic_" + index;
                    // The key closes the quote and appends a filename attribute, so a header that
                    // quotes the key as name="<key>" becomes name="pic_1"; filename="pic_1.jpg".
                    // Every file is labelled .jpg whatever its real type.
                    stringRequestBodyMap.put(fileParams + "\"; filename=\"" + fileParams + ".jpg", requestBody);

                    index++;
                }

                // The map is emitted once and the stream then completes, so the flatMap issues one
                // upload per subscription.
                subscriber.onNext(stringRequestBodyMap);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Map<String, RequestBody>, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(Map<String, RequestBody> stringRequestBodyMap) {
                // Each text field is wrapped as a text/plain part, and the file map goes last; the
                // argument order must match the parameter order of the API's brandRefund method.
                return LocalTransportService.createFileApi()
                        .brandRefund(RequestBody.create(MediaType.parse("text/plain"),
                                        body.getChannel()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getVersion()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getSign()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getToken()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getOrderNo()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getOrderDetailId()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getRefundPrice()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getRefundDesc()),
                                RequestBody.create(MediaType.parse("text/plain"),
                                        body.getPhone()),
                                stringRequestBodyMap);
            }
        });
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void getOrderDetail(String token, String orderno, Subscriber subscriber) {
        RequestHelper.subscribe(BrandService.getInstance()
                .getOrderDetail(RequestHelper.buildRequest(453,
                        new String[]{"token", token, "orderno", orderno}))
                .retryWhen(new RetryWithDelay(5, 800))
                .doOnNext(new Action1<Order2>() {
                    @Override
                    public void call(Order2 beanZh) {
                        normalizeOrderDetail(beanZh);
                    }

                    public void normalizeOrderDetail(Order2 bean) {
                        // The numeric orderSts is mapped to an enum first, so the check below can
                        // override it.
                        bean.setOrderStatus(OrderStatus.intToStatus(bean.getOrderSts()));

                        // A pending-payment order whose payCount is below 3 is shown as closed and
                        // unpaid; for example, payCount 2 becomes CLOSED_NOT_PAID, while payCount
                        // 3 stays PENDING_PAY.
                        if (bean.getStatus() == OrderStatus.PENDING_PAY &&
                                bean.getPayCount() < 3) {
                            bean.setOrderStatus(OrderStatus.CLOSED_NOT_PAID);
                        }

                        //是否有可评价的商品（type为0）
                        if (bean.getIscomm() == 0) {
                            if (!hasZeroTypeItem(bean.getSkuList())) {
                                bean.setIscomm(1);
                            }
                        }

                        // 列表item 单个的状态处理
                        for (int i = 0; i < bean.getSkuList().size(); i++) {
                            CartSkuBean sku = bean.getSkuList().get(i);
                            sku.normalize();
                            // A type "1" sku gets RefundStatus.UNDEFINE, set after normalize() so
                            // it overrides any refund status normalize produced.
                            if (sku.getType() != null && "1".equals(sku.getType())) {
                                sku.setRefundStatus(RefundStatus.UNDEFINE);
                            }
                        }
                    }
                }), subscriber);
    }

    /**
     * Returns true at the first sku whose type is the string "0"; a null or empty list returns
     * false.
     */
    private boolean hasZeroTypeItem(List<CartSkuBean> cartSkuBeanList) {
        if (cartSkuBeanList != null &&
                cartSkuBeanList.size() > 0) {
            for (CartSkuBean skuZh : cartSkuBeanList) {
                if ("0".equals(skuZh.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getTrack(String token, String orderno, Subscriber subscriber) {
        RequestHelper.subscribe(BrandService.getInstance()
                .getTrack(RequestHelper.buildRequest(459,
                        new String[]{"token", token, "orderno", orderno}))
                .doOnNext(new Action1<OrderTracking>() {
                    @Override
                    public void call(OrderTracking bean) {
                        fillEmptyTrack(bean);
                    }

                    // Adds a single placeholder entry, stamped with the current time as yyyy-MM-dd
                    // HH:mm:ss and reading "no logistics information yet", when the list is null
                    // or empty. An existing non-empty list is left unchanged.
                    public void fillEmptyTrack(OrderTracking trackBean) {
                        if (trackBean.ordertracklist == null ||
                                trackBean.ordertracklist.size() == 0) {
                            // A null list is replaced before the add; an empty list is reused.
                            if (trackBean.ordertracklist == null) {
                                trackBean.ordertracklist = new ArrayList<TrackInfo>();
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String format = sdf.format(new Date());
                            trackBean.ordertracklist.add(new TrackInfo(format, "暂无物流信息"));
                        }
                    }
                }), subscriber);
    }

    @Override
    public void getBrandList(String brandId, String page, Subscriber subscriber) {
        RequestHelper.subscribe(BrandService.getInstance().getBrandList(
                        RequestHelper.buildRequest(450,
                                new String[]{"brandid", brandId, "pageno", page})),
                subscriber);
    }

    @Override
    public void getBrandDetail(String skuId, String cityId, String lat, String lon,
                                Subscriber subscriber) {
        RequestHelper.subscribe(
                BrandService.getInstance().getBrandDetail(
                        RequestHelper.buildRequest(451,
                                new String[]{"skuid", skuId,
                                        "cityid", cityId,
                                        "lat", lat,
                                        "lon", lon})),
                subscriber);
    }

    @Override
    public void getSearchResult(SearchBody searchBody, Subscriber subscriber) {
        RequestHelper.subscribe(BrandService.getInstance().getSearchResult(searchBody)
                        .map(new Func1<List<SectionData<Brand>>,
                                SectionData<Brand>>() {
                            @Override
                            public SectionData<Brand> call(List<SectionData<Brand>> searchFuncBeen) {
                                return filterBrandResults(searchFuncBeen);
                            }

                            // Keeps only BRAND sections, swaps a null datalist for an empty list,
                            // and ensures there is at least one section so that get(0) cannot
                            // fail. For example, a non-brand section followed by a brand section
                            // with a null datalist reduces to that brand section holding an empty
                            // list, which is returned.
                            public SectionData<Brand> filterBrandResults(List<SectionData<Brand>>
                                                                                 searchFuncBeen) {

                                if (searchFuncBeen != null) {
                                    Iterator<SectionData<Brand>> iterator = searchFuncBeen.iterator();
                                    while (iterator.hasNext()) {
                                        SectionData<Brand> next = iterator.next();

                                        //处理品牌标志
                                        if (ModuleType.BRAND != ModuleType.intToType(next.getFunctype())) {
                                            // Removing through the iterator avoids the
                                            // ConcurrentModificationException that list.remove
                                            // would cause during iteration.
                                            iterator.remove();
                                            // continue skips the datalist fix-up, since the
                                            // removed section is no longer returned.
                                            continue;
                                        }

                                        //处理结果为null 的问题
                                        if (next.getDatalist() == null) {
                                            next.setDatalist(new ArrayList<Brand>());
                                        }
                                    }

                                    // If every section was filtered out, an empty placeholder
                                    // section is added.
                                    if (searchFuncBeen.size() == 0) {
                                        SectionData<Brand> temp = new SectionData<>();
                                        temp.setDatalist(new ArrayList<Brand>());
                                        searchFuncBeen.add(temp);
                                    }
                                }

                                // A null response is replaced by a new list holding one empty
                                // section, the same result as the all-filtered case.
                                if (searchFuncBeen == null) {
                                    searchFuncBeen = new ArrayList<>();
                                    SectionData<Brand> temp = new SectionData<>();
                                    temp.setDatalist(new ArrayList<Brand>());
                                    searchFuncBeen.add(temp);
                                }

                                // Only the first remaining brand section is returned; any later
                                // brand sections are dropped.
                                return searchFuncBeen.get(0);
                            }
                        })
                ,
                subscriber);
    }
}
