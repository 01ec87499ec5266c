/*
 * Sends account and payment-password requests through AccountService and reads the locally saved
 * last login account. Each public method builds one Observable and passes it, with the caller's
 * Subscriber, to RequestHelper.subscribe. Most requests are built by RequestHelper.buildRequest
 * from a numeric code plus key and value pairs, while setPayPassword and checkPayPwdQuestions pass
 * a prebuilt GoldBeanRequest instead. The only state shared between methods is the last login
 * account in AppPreferences, which signUp writes and getLastLogAccount reads.
 */
package unnamed;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.user.account.api.AccountService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Each call wraps one AccountService request, built by RequestHelper.buildRequest with a numeric code,
 * and hands it to RequestHelper.subscribe. Some calls add a timeout and others wait with no limit.
 */
public class AccountRepository implements PayApi {

    @Override
    public void login(String phone, String passwd, Subscriber subscriber) {
        // The phone goes under key tel and the password under passwd; no timeout is added, so the
        // subscriber waits as long as the request takes.
        Observable loginObservable = AccountService.getService().login(
                RequestHelper.buildRequest(11, "tel", phone, "passwd", passwd));
        RequestHelper.subscribe(loginObservable, subscriber);
    }

    @Override
    public void signUp(final String phone, String passwd, String verifyCode, String inviteCode, String nickname, Subscriber subscriber) {
        // The same passwd value fills both passwd and cfpass, so the password and its confirmation
        // always match in the request.
        Map<String, String> params = new HashMap<>();
        params.put("tel", phone);
        params.put("telcode", verifyCode);
        params.put("passwd", passwd);
        params.put("cfpass", passwd);
        params.put("invitationcode", inviteCode);
        params.put("nickname", nickname);
        Observable<CustomerBean> observable = AccountService.getService().signUp(RequestHelper.buildRequest(14, params));
        // doOnNext runs before the caller's subscriber gets each CustomerBean, so the phone is
        // saved only when sign-up emits a result, not when it ends in an error.
        RequestHelper.subscribe(observable.doOnNext(new Action1<CustomerBean>() {
            @Override
            public void call(CustomerBean customerBean) {
                handleCustomer(customerBean);
            }

            // Remember the phone number as the last logged-in account
            public void handleCustomer(CustomerBean custBean) {
                // The phone comes from the outer final parameter; the CustomerBean itself is not
                // read.
                AppPreferences.getInstance(App.getContext()).saveLastLogAccount(phone);
            }
        }), subscriber);
    }

    public void uploadAvatar(final String token, final String avatarFile, final Subscriber subscriber) {
        // The file is looked up only when the Observable is subscribed, and the part map it
        // produces is then flatMapped into the actual upload request.
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Map<String, RequestBody>>() {
            @Override
            public void call(Subscriber<? super Map<String, RequestBody>> subscriber) {
                Map<String, RequestBody> stringRequestBodyMap = new HashMap<>();
                File avatarImage = FileUtil.getFile(avatarFile);
                // When the file does not exist, the map stays empty and the upload still goes out
                // with the text parts but no image part.
                if (avatarImage.exists()) {
                    RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarImage);
                    String imageName = "pic";
                    // The key carries the part name and a filename together: with imageName pic it
                    // reads pic\"; filename=\"pic.jpg, so the filename is pic.jpg whatever the
                    // source file is called.
                    stringRequestBodyMap.put(imageName + "\"; filename=\"" + imageName + ".jpg", imageRequestBody);
                }
                // Exactly one map is emitted before completing, so flatMap issues one upload per
                // subscription.
                subscriber.onNext(stringRequestBodyMap);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Map<String, RequestBody>, Observable<Object>>() {

            @Override
            public Observable<Object> call(Map<String, RequestBody> stringRequestBodyMap) {
                return requestAvatarUpload(stringRequestBodyMap);
            }

            // Four text/plain parts go in a fixed order (two constant strings, the platform name
            // android, then the caller's token), followed by the image map.
            public Observable<Object> requestAvatarUpload(Map<String, RequestBody> stringRequestBodyMap) {
                // 上传头像
                return AccountService.getService().updateAvatar(
                        RequestBody.create(MediaType.parse("text/plain"), "30"),
                        RequestBody.create(MediaType.parse("text/plain"), "3.2.0"),
                        RequestBody.create(MediaType.parse("text/plain"), "android"),
                        RequestBody.create(MediaType.parse("text/plain"), token),
                        stringRequestBodyMap
                );
            }
        });
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void resetPasswd(String account, String newPassword, String checkCode, Subscriber subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", account);
        params.put("telcode", checkCode);
        params.put("passwd", newPassword);
        params.put("cfpass", newPassword);

        // The account is sent as tel, and the new password fills both passwd and cfpass, as in
        // signUp.
        Observable observable = AccountService.getService().resetPasswd(RequestHelper.buildRequest(12, params));
        // timeout fails the stream with an error if no item arrives within 800 ms, even if the
        // server would answer later.
        RequestHelper.subscribe(observable.timeout(800L, TimeUnit.MILLISECONDS), subscriber);
    }

    @Override
    public void getLastLogAccount(final Subscriber subscriber) {
        // Reads the preference on each subscription rather than at call time, emits that single
        // value and completes; no network request is made.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String lastLogAccount = AppPreferences.getInstance(App.getContext()).getLastLogAccount();
                subscriber.onNext(lastLogAccount);
                subscriber.onCompleted();
            }
        });
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void getVerifyCode(String phone, int posttype, Subscriber subscriber) {
        // 获取验证码
        Observable observable = AccountService.getService().getVerifyCode(RequestHelper.buildRequest(13, "tel", phone, "posttype", String.valueOf(posttype)));
        // Verify codes get a 1000 ms window, the widest in this class; posttype is sent as its
        // decimal string, so 2 becomes "2".
        RequestHelper.subscribe(observable.timeout(1000L, TimeUnit.MILLISECONDS), subscriber);
    }

    @Override
    public void changePhone(Map<String, String> params, Subscriber subscriber) {
        // The caller's map is passed to buildRequest as is, so its keys alone decide the request
        // fields.
        Observable observable = AccountService.getService().changePhone(RequestHelper.buildRequest(15, params));
        RequestHelper.subscribe(observable.timeout(800L, TimeUnit.MILLISECONDS), subscriber);
    }

    @Override
    public void changePwd(Map<String, String> params, Subscriber subscriber) {
        Observable observable = AccountService.getService().changePwd(RequestHelper.buildRequest(16, params));
        RequestHelper.subscribe(observable.timeout(800L, TimeUnit.MILLISECONDS), subscriber);
    }

    public void logout(String accessToken, Subscriber subscriber) {
        // The access token goes under key token; logout shares the 800 ms timeout with
        // resetPasswd, changePhone and changePwd.
        Observable observable = AccountService.getService().logout(RequestHelper.buildRequest(17, "token", accessToken));
        RequestHelper.subscribe(observable.timeout(800L, TimeUnit.MILLISECONDS), subscriber);
    }

    public void checkTokenValid(String accessToken, Subscriber subscriber) {
        // Unlike logout, the token check and getUserInfo carry no timeout.
        Observable observable = AccountService.getService().isTokenValid(RequestHelper.buildRequest(18, "token", accessToken));
        RequestHelper.subscribe(observable, subscriber);
    }

    public void getUserInfo(String accessToken, Subscriber subscriber) {
        Observable observable = AccountService.getService().getUserInfo(RequestHelper.buildRequest(20, "token", accessToken));
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void setPayPassword(GoldBeanRequest body, Subscriber subscriber) {
        // The request body goes through as given, without RequestHelper.buildRequest.
        Observable observable = AccountService.getService().setPayPassword(body);
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void getUserPayPwdQuestions(Subscriber subscriber) {
        // Only the numeric code is passed, with no key and value pairs.
        Observable observable = AccountService.getService().getUserPayPwdQuestions(RequestHelper.buildRequest(373));
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void checkVerifyCode(String telcode, Subscriber subscriber) {
        Observable observable = AccountService.getService().checkVerifyCode(RequestHelper.buildRequest(378, "telcode", telcode));
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void checkPayPwd(String oldpaymentpwd, String telcode, Subscriber subscriber) {
        Observable observable = AccountService.getService().checkPayPwd(RequestHelper.buildRequest(379, "oldpaymentpwd", oldpaymentpwd, "telcode", telcode));
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void checkPayPwdQuestions(GoldBeanRequest body, Subscriber subscriber) {
        Observable observable = AccountService.getService().checkPayPwdQuestions(body);
        RequestHelper.subscribe(observable, subscriber);
    }

    @Override
    public void commitNewPayPwd(String paymentpwd, String cfpass, String sign, Subscriber subscriber) {
        // sign is passed through unchanged, alongside the new pay password and its confirmation
        // cfpass.
        Observable observable = AccountService.getService().commitNewPayPwd(RequestHelper.buildRequest(381,
                "paymentpwd", paymentpwd,
                "cfpass", cfpass,
                "sign", sign));
        RequestHelper.subscribe(observable, subscriber);
    }

    public void changeNickName(String nickName, Subscriber<String> subscriber) {
        Observable<String> observable = AccountService.getService().changeNickName(RequestHelper.buildRequest(2111, "nickname", nickName));
        RequestHelper.subscribe(observable, subscriber);
    }
}
