/*
 * Loads the user's expose list and details, analyzes a disclosure link, and submits a disclosure
 * with its images, always by building an Rx observable from a service API and passing it to
 * RequestHelper.subscribe. The list and detail calls add a doOnNext step that turns the server's
 * string status into an AuditStatus before the subscriber sees the data. commitDisclose first
 * gathers local image files into a multipart map when subscribed, then flatMaps that map into one
 * upload call that also carries the product's text fields.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtelin.huifenxiang.base.api.AnalysisService;
import com.valtelin.huifenxiang.base.api.LocalTransportService;
import com.valtelin.huifenxiang.selection.myexpose.MyExposeService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Each method builds a request with its numeric code (3911, 3912, 399 or a multipart commit) and
 * hands the observable to RequestHelper.subscribe.
 */
public class ExposeDataSource implements ResponseCallback {

    // 晒单列表 3911
    @Override
    public void getMyExposeList(String pageNo, Subscriber subscriber) {
        // Statuses are set in place on each item before the subscriber receives the list, so
        // consumers can rely on the exposeStatus set here.
        Observable<List<ExposeItem>> observable = MyExposeService.createApi()
                .getMyExposeList(RequestHelper.buildRequest(3911, new String[]{"pageno", pageNo}));
        observable = observable.doOnNext(new Action1<List<ExposeItem>>() {
            @Override
            public void call(List<ExposeItem> list) {
                applyStatuses(list);
            }

            public void applyStatuses(List<ExposeItem> list) {
                // A non-empty list has each item's numeric sts mapped through
                // AuditStatus.intToStatus, for example "2" becomes intToStatus(2), and an empty
                // sts becomes COMMIT; a non-numeric sts makes parseInt throw, which the chain
                // reports to the subscriber as an error.
                if (!list.isEmpty()) {
                    for (ExposeItem bean : list) {
                        if (!TextUtils.isEmpty(bean.getSts())) {
                            bean.setExposeStatus(AuditStatus.intToStatus(Integer.parseInt(bean.getSts())));
                        } else {
                            bean.setExposeStatus(AuditStatus.COMMIT);
                        }
                    }
                }
            }
        });
        RequestHelper.subscribe(observable, subscriber);
    }

    // 晒单详情 3912
    @Override
    public void getMyExposeDetail(String exposeId, Subscriber subscriber) {
        Observable<Product3> observable = MyExposeService.createApi()
                .getMyExposeDetail(RequestHelper.buildRequest(3912, new String[]{"exposeid", exposeId}));
        observable = observable.doOnNext(new Action1<Product3>() {
            @Override
            public void call(Product3 bean) {
                applyStatus(bean);
            }

            public void applyStatus(Product3 bean) {
                // Same rule as the list: an empty sts means COMMIT.
                if (!TextUtils.isEmpty(bean.getSts())) {
                    bean.setExposeStatus(AuditStatus.intToStatus(Integer.parseInt(bean.getSts())));
                } else {
                    bean.setExposeStatus(AuditStatus.COMMIT);
                }
            }
        });
        RequestHelper.subscribe(observable, subscriber);
    }

    // 分析连接 399
    @Override
    public void getDiscloseInfo(String url, Subscriber subscriber) {
        // No transformation step, so the subscriber gets whatever the analysis API emits.
        Observable observable = AnalysisService.createUrlApi()
                .getDiscloseInfo(RequestHelper.buildRequest(399, new String[]{"url", url}));
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void commitDisclose(final Product body, Subscriber subscriber) {
        // 先上报图片
        Observable fileObservable = Observable.create(new Observable.OnSubscribe<Map<String, RequestBody>>() {
            @Override
            public void call(Subscriber<? super Map<String, RequestBody>> s) {
                // index numbers parts across both loops, and missing files don't use a number: two
                // existing order files and one product file yield O_pic_1, O_pic_2, S_pic_3.
                int index = 1;
                Map<String, RequestBody> partMap = new HashMap<>();
                if (body.getLocalOrderList() != null && body.getLocalOrderList().size() > 0) {
                    for (String path : body.getLocalOrderList()) {
                        File file = FileUtil.getFile(path);
                        if (file.exists()) {
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            String key = "O_pic_" + index;
                            // The key holds a closing quote and a filename attribute, so when it
                            // is placed inside a quoted form-data name the part also declares a
                            // .jpg filename, such as O_pic_1.jpg.
                            partMap.put(key + "\"; filename=\"" + key + ".jpg", body);
                            index++;
                        }
                    }
                }

                // If the product already has pictures, only order images are uploaded; otherwise
                // its local product images are added as S_pic_ parts. Both branches emit the map
                // once and complete, so the flatMap below runs once per subscription.
                if (body.getPictures() != null && body.getPictures().size() != 0) {
                    s.onNext(partMap);
                    s.onCompleted();

                } else {
                    // 只有自备图片
                    for (String path : body.getLocalProductList()) {
                        File file = FileUtil.getFile(path);
                        if (file.exists()) {
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            String key = "S_pic_" + index;
                            partMap.put(key + "\"; filename=\"" + key + ".jpg", body);
                            index++;
                        }
                    }
                    s.onNext(partMap);
                    s.onCompleted();
                }
            }
        }).flatMap(new Transformer<Map<String, RequestBody>, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(Map<String, RequestBody> stringRequestBodyMap) {

                String picJsonString = "";

                // Pictures are sent as JSON only when the first picture's URL starts with http;
                // otherwise that field is an empty string, so the first entry alone decides.
                if (body.getPictures() != null && body.getPictures().size() > 0) {
                    if (body.getPictures().get(0).getUrl().startsWith("http")) {
                        picJsonString = new Gson().toJson(body.getPictures());
                    }
                }

                // Each text field becomes a text/plain part in the order the service method takes
                // them, followed by the image map; the subscriber receives the upload's
                // BaseResponse instead of the map.
                return LocalTransportService.createFileApi().commitDisclose(
                        RequestBody.create(MediaType.parse("text/plain"), body.getCmd()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getVersion()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getPlatform()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getToken()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getUrl()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getName()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getClassName()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getBrandName()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getPayPrice()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getDiscountPrice()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getNumber()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getVoucher()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getOtherProduct()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getRemark()),
                        RequestBody.create(MediaType.parse("text/plain"), body.getCommerceName()),
                        RequestBody.create(MediaType.parse("text/plain"), picJsonString),
                        stringRequestBodyMap);
            }
        });
        RequestHelper.subscribe(fileObservable, subscriber);
    }
}
