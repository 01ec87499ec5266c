/*
 * Shows one coupon passed in through the fragment arguments and lets the user add it as a voucher.
 * newInstance packs the coupon under a key that initView reads back, initView fills the child info
 * fragment from it, and the confirm button sends the coupon URL to the repository. A reply from
 * the server, or a missing coupon, closes the screen and calls Ams.refresh().
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.coupon.SkuCouponInfoFragment;

public class CouponDetailFragment extends BaseToolbarFragment {
    /**
     * The key must match the one initView reads. The coupon is stored as a Parcelable in the
     * arguments, so it is still there when Android recreates the fragment from them.
     */
    public static DelegateHost newInstance(ProductInfo2 bean) {
        BaseFragment fragment = new CouponDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("coupon_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView confirmText;
    private SkuCouponInfoFragment infoFragment;
    private ProductInfo2 coupon;
    private CouponModel presenter;

    @Override protected void initView(View rootView) {
        super.initView(rootView);
        confirmText = (TextView) findView(R.id.tv_confirm);
        // The info fragment is looked up by id in the child fragment manager, so it must already
        // be there when initView runs.
        infoFragment = (SkuCouponInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_info);
        coupon = getArguments().getParcelable("coupon_bean");
        // Without a coupon there is nothing to show, so the screen closes at once. The click
        // listener below is still attached, so submitCoupon checks the coupon again.
        if (coupon != null) {
            infoFragment.setBanners(coupon.getPicturelist());
            infoFragment.showPrice(coupon.getPrice());
            infoFragment.updateStatus(0);
            infoFragment.showSkuInfo(coupon.getSkuName(), coupon.getSkuSpec(), coupon.getOriginprice());
            infoFragment.setCouponInfo(coupon.getCouponName(), 0, coupon.getUrl(), -1, null);
        } else {
            finish();
            Ams.refresh();
        }
        presenter = new WelfareRepository();
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                submitCoupon();
            }
        });
    }

    private void submitCoupon() {
        if (coupon != null) {
            showLoading();
            presenter.addVoucherByUrl(coupon.getUrl(), new ResultObserver() {
                @Override public void onNext(Object o) {
                    onResult((BaseResponse) o);
                }

                @Override public void onError(Throwable e) {
                    // The callback can arrive after the fragment has been removed. Once it is no
                    // longer added, its views and finish are left alone.
                    if (!isAdded()) {
                        return;
                    }
                    hideLoading();
                    showError(e.getMessage());
                }

                // Each reply's message is shown through showError whether the request succeeded or
                // not. The screen then closes, the same way it does for a missing coupon.
                public void onResult(BaseResponse baseResponse) {
                    if (!isAdded()) {
                        return;
                    }
                    hideLoading();
                    showError(baseResponse.getMsg());
                    finish();
                    Ams.refresh();
                }
            });
        }
    }

    @Override protected int getTitleRes() {
        return R.string.welfare_coupon_url_detail_title;
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_welfare_add_coupon_detail;
    }

    @Override protected void onRetry2() {

    }
}
