/*
 * Implements CouponModel's coupon and welfare calls as RxJava 1 observables, and each method
 * passes its observable and the caller's subscriber to RequestHelper.subscribe. Some pipelines add
 * a doOnNext step that fixes up or checks each response before the subscriber sees it, so an
 * exception thrown there reaches the subscriber as an error instead. submitWelfareApply chains a
 * step that gathers photo files into multipart bodies with a flatMap to a file upload call.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.base.api.AnalysisService;
import com.valtelin.huifenxiang.base.api.LocalTransportService;
import com.valtelin.huifenxiang.user.UserService;
import com.valtelin.huifenxiang.user.welfare.WelfareClubService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each call builds a request from a code plus a flat array of alternating key and value strings,
 * then hands the observable and subscriber to RequestHelper.subscribe.
 */
public class WelfareRepository implements CouponModel{

    public void checkApplyStatus(Subscriber subscriber) {
        // The request code is given here as the string "3168", and the key and value array is
        // empty, so no pairs are sent.
        Observable<WelfareClubApplyBean> observable = WelfareClubService.getWelfareClubApi()
                .checkApplySts(RequestHelper.buildRequest("3168", new String[0]))
                .doOnNext(new Action1<WelfareClubApplyBean>() {
                    @Override
                    public void call(WelfareClubApplyBean welfareClubApplyBean) {
                        // Sets the numeric status from the string status before the subscriber
                        // receives the bean.
                        parseStatus(welfareClubApplyBean);
                    }
                    public void parseStatus(WelfareClubApplyBean welfareClubApplyBean) {
                        // A null or empty status string leaves the numeric status untouched. A
                        // non-numeric one makes parseInt throw NumberFormatException, which
                        // doOnNext turns into an error for the subscriber.
                        if(!TextUtils.isEmpty(welfareClubApplyBean.getStatusStr())){
                            welfareClubApplyBean.setStatus(Integer.parseInt(welfareClubApplyBean.getStatusStr()));
                        }
                    }
                });
        RequestHelper.subscribe(observable,subscriber);
    }

    @Override
    public void submitWelfareApply(VisitorInfo visitorInfo, Subscriber subscriber) {

        // The body of create runs only when the observable is subscribed, so the file lookups
        // happen then and not when this method returns.
        Observable observable = Observable.create(new Observable.OnSubscribe<Map<String,RequestBody>>() {
            @Override
            public void call(Subscriber<? super Map<String, RequestBody>> subscriber) {
                Map<String, RequestBody> map = new HashMap<>();
                // 未拍照
                if(visitorInfo.getPicList() == null || visitorInfo.getPicList().size() == 0){
                    // With no photos an empty map is still emitted, so the upload below still
                    // runs, carrying only the text fields.
                    subscriber.onNext(map);
                    subscriber.onCompleted();
                    return;
                }
                // 上传处理
                int i=1;
                // The counter rises only for files that exist, so part names stay consecutive: a
                // present, a missing and a present path give pic_1 and pic_2.
                for (String path : visitorInfo.getPicList()) {
                    File file = FileUtil.getFile(path);
                    if(file.exists()){
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // For i of 1, the key put below reads pic_1"; filename="pic_1.jpg, with
                        // the quotes as literal characters.
                        String key = "pic_" + i;
                        // the key also carries the file name of the multipart part
                        map.put(key+"\"; filename=\""+key+".jpg", requestBody);
                        i++;
                    }
                }
                subscriber.onNext(map);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Map<String, RequestBody>, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(Map<String, RequestBody> stringRequestBodyMap) {
                return uploadWelfareClubApply(stringRequestBodyMap);
            }
            public Observable<BaseResponse> uploadWelfareClubApply(Map<String, RequestBody> stringRequestBodyMap) {
                // Each visitor field goes as its own text/plain part, followed by the photo map.
                // The getters are read when the map arrives at this flatMap, not when
                // submitWelfareApply is called.
                return LocalTransportService.createFileApi().welfareClubApply(
                        RequestBody.create(MediaType.parse("text/plain"), visitorInfo.getCmd()),
                        RequestBody.create(MediaType.parse("text/plain"), visitorInfo.getVersion()),
                        RequestBody.create(MediaType.parse("text/plain"), visitorInfo.getPlatform()),
                        RequestBody.create(MediaType.parse("text/plain"), visitorInfo.getToken()),
                        RequestBody.create(MediaType.parse("text/plain"), visitorInfo.getName()),
                        RequestBody.create(MediaType.parse("text/plain"), visitorInfo.getPhone()),
                        RequestBody.create(MediaType.parse("text/plain"), visitorInfo.getIdCard()),
                        stringRequestBodyMap
                );
            }
        });

        RequestHelper.subscribe(observable,subscriber);
    }

    @Override
    public void loadWelfareHome(int pageno, Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi().getWelfareHome(RequestHelper.buildRequest(3161,new String[]{"pageno",String.valueOf(pageno)})),subscriber);
    }

    @Override
    public void deleteCoupons(String collectcouponids, Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi().deleteCoupons(RequestHelper.buildRequest(3166,new String[]{"collectcouponids",collectcouponids})),subscriber);
    }

    @Override
    public void loadWelfareAddList(int pageno, Subscriber<List<WelfareListBean>> subscriber) {
        RequestHelper.subscribe(UserService.getUserApi()
                .getWelfareAddList(RequestHelper.buildRequest(3164,new String[]{"pageno",String.valueOf(pageno)}))
                .doOnNext(new Action1<List<WelfareListBean>>() {
                    @Override
                    public void call(List<WelfareListBean> welfareListBeen) {
                        setTypes(welfareListBeen);
                    }
                    // Sets type 1 on every item in place, so the subscriber receives the same
                    // objects already tagged; an empty list passes through unchanged.
                    public void setTypes(List<WelfareListBean> welfareListBeens) {
                        for (WelfareListBean welfareListBeen:welfareListBeens) {
                            welfareListBeen.setType(1);
                        }
                    }
                })
        ,subscriber);
    }

    @Override
    public void addVoucher(String voucherId, ResultObserver<BaseResponse> subscriber) {
        // Takes a ResultObserver rather than a Subscriber, so the response goes to that observer
        // through RequestHelper.subscribe.
        RequestHelper.subscribe(UserService.getUserApi().addVoucher(RequestHelper.buildRequest(3165,new String[]{"voucherid",voucherId})),subscriber);
    }

    @Override
    public void loadVoucherInfoByUrl(String url, Subscriber subscriber) {
        Observable observable = AnalysisService.createUrlApi().getWelfareInfoByUrl(RequestHelper.buildRequest(3162, new String[]{"voucherurl", url}))
                .doOnNext(new Action1<ProductInfo2>() {
                    @Override
                    public void call(ProductInfo2 byUrlBean) {
                        validateByUrlBean(byUrlBean);
                    }

                    // Rejects a parsed product that lacks any of the checked fields. A picture
                    // list that is present but empty still passes, because only null is checked.
                    public void validateByUrlBean(ProductInfo2 byUrlBean) {
                        // 图片列表，售价原价，商品名称描述，商家名称
                        if(byUrlBean.getPicturelist() == null || TextUtils.isEmpty(byUrlBean.getOriginprice())
                                || TextUtils.isEmpty(byUrlBean.getProductName()) || TextUtils.isEmpty(byUrlBean.getProductDesc())
                                || TextUtils.isEmpty(byUrlBean.getBrand())){
                            // Throwing here ends the stream with onError, so the subscriber never
                            // receives the incomplete product.
                            throw new RuntimeException("解析失败");
                        }
                    }
                });
        RequestHelper.subscribe(observable,subscriber);
    }

    @Override
    public void addVoucherByUrl(String url, Subscriber subscriber) {
        // Uses the same URL service and parameter name as loadVoucherInfoByUrl, but with its own
        // request code and no response check.
        RequestHelper.subscribe(AnalysisService.createUrlApi().addVoucherByUrl(RequestHelper.buildRequest(3163,new String[]{"voucherurl",url})),subscriber);
    }

    @Override
    public void loadWelfareCommunityList(int pageno, Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi()
                        .getWelfareCommunityList(RequestHelper.buildRequest(2135,new String[]{"pageno",String.valueOf(pageno)})),
                subscriber);
    }

    @Override
    public void loadWelfareListByProprieter(String proprieterid, int pageno, Subscriber subscriber) {
        // Sends two key and value pairs in one array, proprieterid followed by pageno. As in
        // checkApplyStatus, the request code is passed as a string.
        RequestHelper.subscribe(UserService.getUserApi()
                .getWelfareListByProprieter(RequestHelper.buildRequest("3161",new String[]{"proprieterid",proprieterid,"pageno",String.valueOf(pageno)})),
                subscriber);
    }
}
