/*
 * Fragment for a single SKU coupon, whose host feeds it banner images, price text, product info,
 * coupon ids and a status. The status decides which click listener the receive button gets. Taps
 * either open a web page, launch a product screen through FunctionTypeFactory, or request the
 * coupon, going through login first when signed out. A successful request, or server return code
 * 32, launches the product screen and changes the status so that later taps take another path.
 * Views exist only after initView, so every setter needs it to have run.
 */
package com.valtelin.huifenxiang.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.LabelView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.ServerException;

import unnamed.BaseFragment4;
import unnamed.BaseResponse;
import unnamed.CommonUtils;
import unnamed.FunctionTypeFactory;
import unnamed.PictureInfo;
import unnamed.ResultObserver;
import unnamed.SkuCouponRequest;

public class SkuCouponInfoFragment extends BaseFragment4 {
    private AdBannerView banner;
    private TextView couponValue;
    private LabelView statusLabel;
    private TextView skuName;
    private TextView salePrice;
    private TextView mTvMkPrice;
    private TextView receiveCoupon;
    private TextView receiveLabel;

    /**
     * Set by setCouponInfo and read by the listeners at click time; functionType stays -1 until
     * set, which the listeners treat as nothing to launch.
     */
    private String voucherId;
    private int mType;
    private String mUrl;
    private int functionType = -1;
    private String skuId;

    /**
     * Used once a coupon is expired or run out: type 1 opens the product screen when functionType
     * and skuId are known, type 0 opens mUrl in a WebActivity, and other types do nothing.
     */
    private View.OnClickListener viewOrGoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mType == 1 && functionType != -1 && skuId != null) {
                FunctionTypeFactory.create(functionType).launch(getContext(), skuId);
            } else if (mType == 0) {
                WebActivity.start(getContext(), mUrl, null);
            }
        }
    };

    /**
     * Used for coupons not yet received: type 1 with a voucherId requests the coupon at once when
     * logged in, otherwise opens login from this fragment so the result reaches onActivityResult.
     */
    private View.OnClickListener loginOrReceiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mType == 1 && voucherId != null) {
                if (App.isLogin()) {
                    requestReceive();
                }else {
                    LoginActivity.startFromFragment(SkuCouponInfoFragment.this);
                }
            } else if (mType == 0 && mUrl != null) {
                WebActivity.start(getContext(), mUrl, null);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sku_coupon_info;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        banner = rootView.findViewById(R.id.sdv_cover);
        banner.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        couponValue = rootView.findViewById(R.id.tv_coupon_value);
        statusLabel = rootView.findViewById(R.id.lv_coupon_status);
        skuName = rootView.findViewById(R.id.tv_sku_name);
        salePrice = rootView.findViewById(R.id.tv_sale_price);
        mTvMkPrice = rootView.findViewById(R.id.tv_mk_price);
        receiveCoupon = rootView.findViewById(R.id.tv_receive_coupon);
        receiveLabel = rootView.findViewById(R.id.tv_receive_label);

    }

    public void setBanners(List<PictureInfo> banners) {

        List<String> urls = new ArrayList<>();
        // A null or empty list still passes one URL, an empty string, so the banner always gets at
        // least one entry.
        if (banners == null || banners.size() == 0) {
            urls.add("");
        } else {
            for (PictureInfo bean : banners) {
                urls.add(bean.getImageUrl());
            }
        }
        banner.setUrls(urls);
    }

    /**
     * Statuses 2 and 4 disable the coupon value, show a label and turn the button into a view/go
     * action. Status 1 and every other value change only the listener, so text and enabled state
     * from an earlier call stay as they were.
     */
    public void updateStatus(int status) {
        switch (status) {
            case 2://已过期
                couponValue.setEnabled(false);
                statusLabel.setText(getString(R.string.out_of_date));
                statusLabel.setVisibility(View.VISIBLE);
                receiveLabel.setText(R.string.sku_coupon_go_view);
                receiveCoupon.setText(R.string.sku_coupon_go_now);
                receiveCoupon.setOnClickListener(viewOrGoListener);
                break;
            case 4://已领完
                couponValue.setEnabled(false);
                statusLabel.setText(getString(R.string.has_run_out));
                statusLabel.setVisibility(View.VISIBLE);
                receiveLabel.setText(R.string.sku_coupon_go_view);
                receiveCoupon.setText(R.string.sku_coupon_go_now);
                receiveCoupon.setOnClickListener(viewOrGoListener);
                break;
            case 1:
                receiveCoupon.setOnClickListener(receiveListener);
                break;
            default://未领取
                receiveCoupon.setOnClickListener(loginOrReceiveListener);
                break;
        }
    }

    /**
     * Used for status 1: shows the already-received message and opens the product screen, but only
     * when functionType and skuId are set.
     */
    private View.OnClickListener receiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (functionType != -1 && skuId != null) {
                CommonUtils.showToast(getContext(), R.string.has_gotten_coupon_msg);
                FunctionTypeFactory.create(functionType).launch(getContext(), skuId);
            }
        }
    };

    public void showPrice(String price) {
        String yuan = "¥ ";
        SpannableStringBuilder builder = new SpannableStringBuilder(yuan);
        // The bold span covers index 0 to 1, which is the currency sign only and not the space
        // after it.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int start = builder.length();
        builder.append(CommonUtils.formatPrice(price));
        int end = builder.length();
        // Sizes are in dp because the second argument is true. For example, if formatPrice returns
        // "9.90", start is 2 and end is 6, so those four characters become 20dp and bold.
        builder.setSpan(new AbsoluteSizeSpan(20, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append(" ").append("优惠券");
        int last = builder.length();
        // The space and the three-character word run from end to last, 6 to 10 in the example, and
        // are drawn at 14dp.
        builder.setSpan(new AbsoluteSizeSpan(14, true), end, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        couponValue.setText(builder);
    }

    public void showSkuInfo(String brandName, String salePrice, String mktPrice) {
        skuName.setText(brandName);
        this.salePrice.setText(CommonUtils.formatPrice(salePrice));
        mTvMkPrice.setText(getString(R.string.price, CommonUtils.formatPrice(mktPrice)));
        // OR-ing keeps the existing paint flags and adds anti-aliasing and strike-through, so the
        // market price is drawn crossed out.
        mTvMkPrice.getPaint().setFlags(mTvMkPrice.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Must be called before the user taps the button, since all three listeners read these fields
     * only when clicked.
     */
    public void setCouponInfo(String voucherId, int type, String url, int functionType, String skuId) {
        this.voucherId = voucherId;
        mType = type;
        mUrl = url;
        this.functionType = functionType;
        this.skuId = skuId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with RESULT_OK triggers the request; any other result leaves the
        // coupon unclaimed.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            //登录成功即领取
            requestReceive();
        }
    }

    private void requestReceive() {
        // Loading stays visible until a callback below hides it, which happens only if the
        // fragment is still added.
        showLoading();
        SkuCouponRequest request = new SkuCouponRequest();
        request.receiveSkuCoupon(voucherId, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                // isAdded guards every UI call, because the callback can arrive after the
                // fragment has left its activity.
                if (isAdded()) {
                    hideLoading();
                    showError(e.getMessage());
                    if (e instanceof ServerException) {
                        ServerException serverException = (ServerException) e;
                        // Return code 32 launches the product screen and switches to the run-out
                        // state through updateStatus(4), provided functionType and skuId are set.
                        if (serverException.getRetCode() == 32 && functionType != -1 && skuId != null) {
                            FunctionTypeFactory.create(functionType).launch(getContext(), skuId);
                            updateStatus(4);
                        }
                    }
                }
            }

            public void handleResponse(BaseResponse response) {
                if (isAdded()) {
                    hideLoading();
                    // The response message is shown through showError; updateStatus(1) then points
                    // later taps at receiveListener so the coupon is not requested again.
                    showError(response.getMsg());
                    if (functionType != -1 && skuId != null) {
                        FunctionTypeFactory.create(functionType).launch(getContext(), skuId);
                        updateStatus(1);
                    }
                }
            }
        });
    }
}
