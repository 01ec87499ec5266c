package unnamed;

import java.util.List;

import rx.Subscriber;

/**
 * The welfare club's data: application, home page, coupons added by the user or by a link, and
 * the coupon lists of the community and of one publisher.
 */
public interface CouponModel {

    void submitWelfareApply(VisitorInfo visitorInfo, Subscriber subscriber);

    void loadWelfareHome(int pageno, Subscriber subscriber);

    void deleteCoupons(String collectcouponids, Subscriber subscriber);

    void loadWelfareAddList(int pageno, Subscriber<List<WelfareListBean>> subscriber);

    void addVoucher(String voucherId, ResultObserver<BaseResponse> subscriber);

    void loadVoucherInfoByUrl(String url, Subscriber subscriber);

    void addVoucherByUrl(String url, Subscriber subscriber);

    void loadWelfareCommunityList(int pageno, Subscriber subscriber);

    void loadWelfareListByProprieter(String proprieterid, int pageno, Subscriber subscriber);
}
