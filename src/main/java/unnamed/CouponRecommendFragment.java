/*
 * Shows one recommended coupon item: referrer cover, SKU name, price after coupon and coupon
 * value. The bean and the views can be ready in either order, so both initView and setWelfareBean
 * call updateView once the other half is present. Tapping anywhere on the root view opens the
 * commodity page for that item, but only when the host activity is a SupportActivity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

public class CouponRecommendFragment extends BaseFragment4 implements View.OnClickListener {
    private TextView couponValueView;
    private TextView skuNameView;
    private RecommendInfo welfareBean;
    private SimpleDraweeView referrerCoverView;
    private TextView priceAfterCouponView;

    public static CouponRecommendFragment newInstance() {
        return new CouponRecommendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sku_coupon_recommend;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        bindViews(rootView);
        // The bean may be set before the layout is inflated; in that case it is rendered here,
        // once the views are bound.
        if (welfareBean != null) {
            updateView();
        }
    }

    private void bindViews(View rootView) {
        referrerCoverView = (SimpleDraweeView) rootView.findViewById(R.id.sdv_referrer_cover);
        skuNameView = (TextView) rootView.findViewById(R.id.tv_sku_name);
        couponValueView = (TextView) rootView.findViewById(R.id.tv_coupon_value);
        priceAfterCouponView = (TextView) rootView.findViewById(R.id.tv_price_after_coupon);

        // The whole card is the click target; onClick handles it.
        rootView.setOnClickListener(this);
    }

    public void setWelfareBean(RecommendInfo welfareBean) {
        this.welfareBean = welfareBean;
        // A non-null referrerCoverView shows that bindViews has already run, so every view
        // updateView touches exists; before that point the bean is only stored.
        if (referrerCoverView != null) {
            updateView();
        }
    }

    private void updateView() {
        referrerCoverView.setImageURI(CommonUtils.getImageUri(welfareBean.getReferrerCover()));
        skuNameView.setText(welfareBean.getSkuName());
        // The formatted price is inserted into a localized string resource instead of being shown
        // as a raw number.
        priceAfterCouponView.setText(getString(R.string.price_after_coupon,
                CommonUtils.formatPrice(welfareBean.getPriceAfterCoupon())));
        couponValueView.setText(welfareBean.getCouponValue());
    }

    @Override
    public void onClick(View v) {
        // This does nothing when no bean has been set yet or the host is another kind of activity.
        if (activity instanceof SupportActivity && welfareBean != null) {
            ((SupportActivity) activity).startFragment(CommodityLauncher.newInstance(welfareBean.getGoodsId(),
                    welfareBean.getSkuId(), welfareBean.getType(), 4));
        }
    }
}
