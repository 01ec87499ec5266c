/*
 * Fetches car-wash data through WashingService and rewrites each response in an Rx pipeline before
 * passing it to the caller's Subscriber via RequestHelper.subscribe. Most methods build a
 * RequestBody with RequestHelper.buildRequest from a code plus alternating key/value strings, then
 * get an Observable from the service singleton. doOnNext steps change the emitted objects in
 * place: raw metre distances become "m"/"km" labels, numeric pay codes are grouped in threes, and
 * order statuses are converted. Some calls add timeout or retryWhen, and search alone returns the
 * Subscription so the caller can cancel it.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.product.washing.WashingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderApi2Impl implements OrderApi2 {

    @Override
    public void getWashingList(WashingBody body, Subscriber subscriber){
        // Unlike most methods here, the caller's WashingBody goes straight to the service without
        // buildRequest.
        Observable observable = WashingService.getInstance().getWashingList(body);

        Observable doAction = observable
                .doOnNext(new Action1<List<Shop>>() {
                    @Override
                    public void call(List<Shop> washingList) {
                        formatDistances(washingList);
                    }

                    // Rewrites each shop's distance string in place and leaves a null or empty
                    // list untouched. Shops with an empty or non-numeric distance keep their text.
                    // Example: "850.6" becomes "850m", and "2500" becomes "2km" because the int
                    // cast truncates before the integer division.
                    public void formatDistances(List<Shop> washingList){
                        if(washingList==null||washingList.size()==0){
                            return ;
                        }
                        for(Shop shopBean : washingList){
                            String distance= shopBean.getDistance();
                            if(TextUtils.isEmpty(distance)){
                                continue;
                            }
                            float fDistance = 0;
                            try {
                                fDistance = Float.valueOf(shopBean.getDistance());
                            }catch (NumberFormatException nfe){
                                continue;
                            }
                            if(fDistance<1000){
                                shopBean.setDistance((int)fDistance+"m");
                            }else{
                                shopBean.setDistance(((int)fDistance/1000)+"km");
                            }
                        }
                    }
                });

        // The timeout sits after doOnNext, so the list must arrive and be formatted within 1000 ms,
        // or the subscriber receives a timeout error instead.
        RequestHelper.subscribe(doAction.timeout(1000, TimeUnit.MILLISECONDS), subscriber);
    }

    @Override
    public void getValidTicketCount(String token, Subscriber subscriber){
        RequestBody headers = RequestHelper.buildRequest(401,
                "token", token, "type", "1");
        Observable obj= WashingService.getInstance().getValidTicketCount(headers);
        RequestHelper.subscribe(obj, subscriber);
    }

    @Override
    public void getWashingShopDot(String shopcode, String lat,
                                 String lon,int type, Subscriber subscriber){
        // When type is 1 the code is sent under the key "shopid", otherwise under "shopcode". lat
        // and lon are sent along with it.
        RequestBody headers = RequestHelper.buildRequest("402",
                1==type?"shopid":"shopcode", shopcode, "lat", lat, "lon", lon);
        Observable obj = WashingService.getInstance()
                .getWashingShopDot(headers);

        Observable doAction= obj.doOnNext(new Action1<ShopDotBean>() {
            @Override
            public void call(ShopDotBean shopDotBean) {
                formatDistance(shopDotBean);
            }

            // Applies the same m/km rule to the single distance field: "999.9" becomes "999m" and
            // "1500" becomes "1km". If Float.valueOf rejects the text, the exception is swallowed
            // before any assignment, so the original string stays.
            public void formatDistance(ShopDotBean shopDotBean){
                try{
                    if (TextUtils.isEmpty(shopDotBean.distance)) {
                        return;
                    }
                    float distance = Float.valueOf(shopDotBean.distance);
                    if (distance < 1000) {
                        shopDotBean.distance = (int) distance + "m";
                    } else {
                        shopDotBean.distance = ((int) (distance / 1000)) + "km";
                    }
                }catch (NumberFormatException nfe){}
            }
        });

        // retryWhen wraps the formatting step as well, so a retry resubscribes to both the request
        // and the doOnNext.
        RequestHelper.subscribe(doAction.retryWhen(new RetryWithDelay(1,50)), subscriber);
    }

    @Override
    public void getMyWashings(String pageno, String type, String token,
                             Subscriber subscriber){
        // pageno and type are forwarded as strings exactly as the caller passed them.
        RequestBody headers = RequestHelper.buildRequest("401",
                "token",token, "pageno",pageno, "type",type);
        Observable ob = WashingService.getInstance().getMyWashings(headers);

        RequestHelper.subscribe(ob, subscriber);
    }

    /**
     * 调用接口获取洗车支付码，纯数字的支付码每三位插入一个空格
     */
    @Override
    public void getWashingPayCode(String orderno, String token, Subscriber subscriber) {
        RequestBody headers = RequestHelper.buildRequest("404",
                "token",token, "orderno", orderno);

        Observable wpcb = WashingService.getInstance().getWashingPayCode(headers)
                .doOnNext(new Action1<SettingsPresenter>() {
                    @Override
                    public void call(SettingsPresenter
                                             washingPayCodeBean) {
                        formatPayCode(washingPayCodeBean);
                    }

                    // Only codes that Integer.parseInt accepts are regrouped, so a code with
                    // letters or too large for an int stays unchanged. A space goes before every
                    // index divisible by 3 except 0. For example, "123456789" becomes "123 456
                    // 789" and "1234" becomes "123 4".
                    public void formatPayCode(SettingsPresenter washingPayCodeBean){
                        if(TextUtils.isEmpty(washingPayCodeBean.payCode)){
                            return;
                        }
                        try {
                            Integer.parseInt(washingPayCodeBean.payCode);
                        }catch (Exception e){
                            return;
                        }

                        StringBuilder sb=new StringBuilder();
                        for (int i = 0; i < washingPayCodeBean.payCode.length(); i++) {
                            if (i > 0 && i % 3 == 0) {
                                sb.append(" ");
                            }
                            sb.append(washingPayCodeBean.payCode.charAt(i));
                        }
                        washingPayCodeBean.payCode = sb.toString();
                    }
                });

        RequestHelper.subscribe(wpcb,subscriber);
    }

    @Override
    public void getWashingOrderDetail(String orderno,
                              String token, Subscriber subscriber){
        RequestBody headers = RequestHelper.buildRequest("405",
                "token",token,"orderno",orderno);

        // retryWhen sits before doOnNext, so the status conversion runs only on the item that
        // finally arrives and never on failed attempts.
        Observable obj= WashingService.getInstance().getWashingOrderDetail(headers)
                .retryWhen(new RetryWithDelay(5,800))
                .doOnNext(new
                                  Action1<ShopItem>() {
                      @Override
                      public void call(ShopItem detail) {
                          updateStatus(detail);
                      }

                      // convertOrderStatus runs before the comparison because the PENDING_PAY
                      // check reads the converted status. createVoucher runs on every non-null
                      // detail. A pending-payment order whose countdown is below 3, for example 2,
                      // is then marked CLOSED_NOT_PAID.
                      public void updateStatus(ShopItem detail){
                          if(detail==null)
                              return;
                          detail.convertOrderStatus();
                          detail.createVoucher();
                          if(detail!=null)
                              if(detail.getStatus()==OrderStatus.PENDING_PAY
                                  &&detail.getCountdown()<3){
                              detail.setStatus(OrderStatus.CLOSED_NOT_PAID);
                          }
                      }
                });

        RequestHelper.subscribe(obj, subscriber);
    }

    @Override
    public Subscription search(SearchBody searchBody, Subscriber subscriber){
        // These three steps must stay in this order. The first guarantees at least one section,
        // map reduces the result to that section's shop list, and the last step formats the list
        // that map returns.
        Observable search = WashingService.getInstance().search(searchBody)
                .doOnNext(new Action1<List<SectionData<Shop>>>() {
                    @Override
                    public void call(List<SectionData<Shop>> searchFuncBeen) {
                        prepareSearchResults(searchFuncBeen);
                    }

                    /** 洗车搜索结果预处理 */
                    public void
                    prepareSearchResults(List<SectionData<Shop>> searchFuncBeen) {
                        // Removes in place, through the iterator, every section whose functype
                        // does not map to CAR_WASHING. Kept sections get an empty list in place of
                        // a null one. If nothing remains, a section with an empty list is appended
                        // so the later get(0) has an element to read.
                        if(searchFuncBeen!=null) {
                            Iterator<SectionData<Shop>> iterator = searchFuncBeen.iterator();
                            while (iterator.hasNext()) {
                                SectionData<Shop> bean = iterator.next();
                                if (ModuleType.intToType(bean.getFunctype()) != ModuleType.CAR_WASHING) {
                                    iterator.remove();
                                }else if(bean.getDatalist() == null){
                                    bean.setDatalist(new ArrayList<Shop>());
                                }
                            }
                            if (searchFuncBeen.size() == 0) {

                                SectionData<Shop> bean = new SectionData<Shop>();
                                bean.setDatalist(new ArrayList<Shop>());
                                searchFuncBeen.add(bean);
                            }
                        }else{
                            searchFuncBeen = new ArrayList<SectionData<Shop>>();
                            SectionData<Shop> bean = new SectionData<Shop>();
                            bean.setDatalist(new ArrayList<Shop>());
                            searchFuncBeen.add(bean);
                        }
                    }
                })
                .map(new Func1<List<SectionData<Shop>>, List<Shop>>() {
                    @Override
                    public List<Shop> call(List<SectionData<Shop>> searchFuncBeen) {
                        return getFirstDatalist(searchFuncBeen);
                    }

                    // Only the first section's shops are passed on. Any further car-washing
                    // sections after index 0 are not part of the result.
                    public List<Shop> getFirstDatalist(List<SectionData<Shop>> searchFuncBeen){
                        if(searchFuncBeen==null)
                            return new ArrayList<Shop>();
                        return searchFuncBeen.get(0).getDatalist();
                    }
                })
                .doOnNext(new Action1<List<Shop>>() {
                    @Override
                    public void call(List<Shop> washingList) {
                        formatDistances(washingList);
                    }

                    // Uses the same formatting as getWashingList, applied here to the list that
                    // the map step returned.
                    public void formatDistances(List<Shop> washingList){
                        for(Shop shopBean : washingList){
                            String distance= shopBean.getDistance();
                            if(TextUtils.isEmpty(distance)){
                                continue;
                            }
                            float fDistance = 0;
                            try {
                                fDistance = Float.valueOf(shopBean.getDistance());
                            }catch (NumberFormatException nfe){
                                continue;
                            }
                            if(fDistance<1000){
                                shopBean.setDistance((int)fDistance+"m");
                            }else{
                                shopBean.setDistance(((int)fDistance/1000)+"km");
                            }
                        }
                    }
                });

        // Returns the Subscription from RequestHelper.subscribe, while every other method here
        // returns void.
        return RequestHelper.subscribe(search, subscriber);
    }
}
