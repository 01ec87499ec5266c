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

    void deleteCoupons2(String collectcouponids, Subscriber subscriber);

    void loadWelfareAddList(int pageno, Subscriber<List<WelfareListBean>> subscriber);

    void addVoucher2(String voucherId, ResultObserver<BaseResponse> subscriber);

    void loadVoucherInfoByUrl(String url, Subscriber subscriber);

    void addVoucherByUrl2(String url, Subscriber subscriber);

    void loadWelfareCommunityList(int pageno, Subscriber subscriber);

    void loadWelfareListByProprieter(String proprieterid, int pageno, Subscriber subscriber);
}
