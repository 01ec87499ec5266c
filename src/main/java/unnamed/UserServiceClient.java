/*
 * Sends user-account requests and hands each resulting observable, with the caller's subscriber,
 * to RequestHelper.subscribe. Each method builds a request body with RequestHelper.buildRequest
 * from a request code followed by key and value arguments such as "token" and its value, then
 * passes it to the matching UserService.getUserApi() call. Some calls add a 1000 ms timeout or map
 * the reply before subscribing. Shorter overloads delegate with a null subtype, and
 * getWalletWithLockStatus merges two replies into one result.
 */
package unnamed;

import com.valtelin.huifenxiang.user.UserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class UserServiceClient implements RequestApi2{

    @Override
    public void addFavorite(String colid, String token, String type, Subscriber subscriber) {
        // Delegates to the five-argument overload with subtype null.
        addFavorite(colid, token, type,null,subscriber);

    }

    @Override
    //收藏
    public void addFavorite(String colid, String token, String functype, String subtype, Subscriber subscriber) {
        // If no reply arrives within 1000 ms, timeout ends the observable with an error that
        // reaches the subscriber instead of a result.
        RequestHelper.subscribe(UserService.getUserApi()
                        .addFavorite(RequestHelper.buildRequest(91,
                                "token",token,"functype",functype,"subtype", subtype, "colid", colid))
                        .timeout(1000L, TimeUnit.MILLISECONDS)
                , subscriber);

    }

    @Override
    public void cancelFavorite(String colid, String token, String functype, Subscriber subscriber) {
        // Delegates to the five-argument overload with subtype null.
        cancelFavorite(colid, token, functype, null, subscriber);
    }


    @Override
    public void cancelFavorite(String colid, String token, String functype, String subtype, Subscriber subscriber) {
        // Mirrors addFavorite but sends the cancel request, code 92, with the same 1000 ms
        // timeout.
        RequestHelper.subscribe(UserService.getUserApi()
                        .cancelFavorite(RequestHelper.buildRequest(92,
                                "token",token,"functype",functype,"subtype", subtype, "colid", colid))
                        .timeout(1000L, TimeUnit.MILLISECONDS)
                , subscriber);
    }

    @Override
    public void checkFavorite(String functype, String subtype, String colId, Subscriber subscriber) {
        // The code is passed as a string here, unlike the integer codes elsewhere, and no token is
        // sent with this request.
        String code = "283";
        RequestHelper.subscribe(UserService.getUserApi()
                .checkKeep(RequestHelper.buildRequest(code, "functype", functype,
                        "subtype",subtype, "colid", colId)), subscriber);
    }

    public void getVoucherCount(String token,Subscriber subscriber){
        RequestHelper.subscribe(UserService.getUserApi()
                .getVoucherCount(RequestHelper.buildRequest(302,
                        "token",token))
                .map(new Func1<String,Integer>() {
                    @Override
                    public Integer call(String body) {
                        return toCount(body);
                    }

                    public Integer toCount(String count) {
                        int c;
                        try{
                            // Integer.parseInt throws NumberFormatException for null, empty or
                            // non-numeric text, so "12" gives 12 while "" or "abc" gives 0.
                            c = Integer.parseInt(count);
                        }catch (NumberFormatException e){
                            c = 0;
                        }
                        return c;
                    }
                }), subscriber);
    }

    @Override
    public void getMyApms(String sessionToken,Subscriber subscriber) {
        RequestHelper.subscribe(
                UserService.getUserApi()
                        .getMyApms(RequestHelper.buildRequest(27, "token",sessionToken))
                , subscriber);
    }

    @Override
    public void getMyFavorites(String sessionToken,Subscriber subscriber) {
        RequestHelper.subscribe(
                UserService.getUserApi()
                        .getMyFavorites(RequestHelper.buildRequest(23,
                                "token",sessionToken))
                , subscriber);
    }

    public void updateRecords(String recordName,String token,List<ProductQuery> products,Subscriber subscriber) {
        // The product list is not a string, so the body goes through buildRequestWithObjects with
        // a map instead of buildRequest.
        Map<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("phone", recordName);
        params.put("cpids", products);
        RequestHelper.subscribe(UserService.getUserApi()
                .updateRecords(RequestHelper.buildRequestWithObjects("001", params)), subscriber);
    }

    public void bindReg(String regid, String token, String alias, Subscriber subscriber) {
        // The token argument is sent under "custid" and the alias under "udid".
        RequestHelper.subscribe(UserService.getUserApi()
                .bindReg(RequestHelper.buildRequest(19, "regid", regid,
                        "custid", token, "udid", alias))
                , subscriber);
    }

    @Override
    public void getRedPacketBalance(String sessionToken, Subscriber subscriber) {
        // The "type" value is fixed at "5" for every call.
        RequestHelper.subscribe(UserService.getUserApi()
                .getHongbaoBanlance(RequestHelper.buildRequest(300, "token",
                        sessionToken, "type", "5"))
                , subscriber);
    }

    @Override
    public void getWalletDes(Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi()
                .getWalletDes(RequestHelper.buildRequest(351))
                , subscriber);
    }

    public void isPayPasswordValid(Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi().isPayPasswdValid(RequestHelper.buildRequest(377)),subscriber);
    }

    @Override
    public void getWalletWithLockStatus(Subscriber subscriber) {
        // Both requests are only built here; nothing is sent until the zipped observable is
        // subscribed.
        Observable<AccountInfo> accountInfo = UserService.getUserApi()
                .getWalletDes(RequestHelper.buildRequest(351));
        Observable<LockStatusBean> lockStatus = UserService.getUserApi().isPayPasswdValid(RequestHelper.buildRequest(377));

        // zip pairs the first wallet reply with the first lock-status reply and emits once both
        // arrive; an error from either request ends the combined stream with that error.
        Observable<AccountInfo> zip = Observable.zip(accountInfo, lockStatus, new Func2<AccountInfo, LockStatusBean,AccountInfo>() {
            @Override
            public AccountInfo call(AccountInfo walletDesBeanBaseResponse, LockStatusBean lockStatusBeanBaseResponse) {
                return combineWalletLock(walletDesBeanBaseResponse, lockStatusBeanBaseResponse);
            }

            // Changes the wallet object in place, copying the lock flag and the lock-status time
            // into it, and returns that same object.
            public AccountInfo combineWalletLock(AccountInfo walletDesBean, LockStatusBean lockStatusBean) {
                walletDesBean.setBalanceLocked(lockStatusBean.isLocked());
                walletDesBean.setLockMsg(lockStatusBean.getTime());
                return walletDesBean;
            }
        });
        RequestHelper.subscribe(zip, subscriber);
    }

    @Override
    public void getGoldToCouponList(int pageNo, Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi()
                .getGoldToCouponList(RequestHelper.buildRequest(3143, "pageno", String.valueOf(pageNo)))
                , subscriber);
    }

    @Override
    public void exchangeCoupon(String goldId, Subscriber subscriber) {
        // The goldId argument is sent under the "voucherid" key.
        RequestHelper.subscribe(UserService.getUserApi()
                .exchangeCoupon(RequestHelper.buildRequest(3144, "voucherid", goldId))
                , subscriber);
    }

    @Override
    public void getDailyRewardData(Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi()
                .getDailyRewardData(RequestHelper.buildRequest(3152))
                , subscriber);
    }

    @Override
    public void checkIn(Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi()
                .attendanceRequest(RequestHelper.buildRequest(3151))
                , subscriber);
    }

    @Override
    public void getMyMembershipCards(Subscriber subscriber) {
        RequestHelper.subscribe(UserService.getUserApi()
                .getMyMembershipCards(RequestHelper.buildRequest(3142))
                , subscriber);
    }

    @Override
    public void addMembershipCard(String cardNum, Subscriber subscriber) {
        // The card number is sent as "redeemcode", and the same 1000 ms timeout as the favorite
        // calls applies.
        RequestHelper.subscribe(UserService.getUserApi()
                .addMembershipCardNum(RequestHelper.buildRequest(3141, "redeemcode", cardNum))
                        .timeout(1000L, TimeUnit.MILLISECONDS)
                , subscriber);
    }
}
