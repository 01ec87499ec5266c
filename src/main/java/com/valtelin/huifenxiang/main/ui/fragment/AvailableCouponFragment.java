/*
 * Shows a product's coupon descriptions as a strip of tags and opens a bottom dialog listing
 * vouchers the user can claim. updateCoupons stores funcType and skuId, fills the FlowLayout, and
 * hides the fragment when there is nothing to show. When the user is logged in, it also prefetches
 * vouchers through loadCoupons. Tapping the fragment opens a single reused CouponDialog, going
 * through login first if needed. The dialog and loadCoupons share the coupons list and the
 * requested/loadFailed flags: results land in coupons and are pushed into the dialog through
 * update(). Each row's claim button calls receiveCoupon and marks that voucher as claimed.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.common.ui.widget.FlowLayout;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

import unnamed.BaseFragment4;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseResponse;
import unnamed.BaseViewHolder;
import unnamed.BottomDialog;
import unnamed.CommonUtils;
import unnamed.CouponApi;
import unnamed.CouponApiImpl;
import unnamed.DividerDecoration;
import unnamed.EventCallback;
import unnamed.ListConfig;
import unnamed.ModuleType;
import unnamed.ResultObserver;
import unnamed.ServerResponse;
import unnamed.Voucher;

public class AvailableCouponFragment extends BaseFragment4 implements View.OnClickListener {
    private FlowLayout flowLayout;
    private CouponDialog couponDialog;
    private ModuleType funcType;
    private String skuId;
    private CouponApi couponPresenter;
    /**
     * Last list delivered by fetchAvailableCoupons; null until the first successful load, which is
     * what the dialog constructor checks to choose between showing data and a progress view.
     */
    private List<Voucher> coupons;
    /**
     * Set when a request starts and never cleared here; together with loadFailed it lets the
     * dialog skip sending a second request when a prefetch is already in flight or done.
     */
    private boolean requested = false;
    private boolean loadFailed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_available_coupon;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        flowLayout = (FlowLayout) findView(R.id.fl_coupon);

        // The whole root view is the tap target; onClick sends the user to login or opens the
        // dialog.
        rootView.setOnClickListener(this);
    }



    /**
    * @param beanList 可用的优惠券列表描述语
    */
    public void updateCoupons(ModuleType funcType, String skuid, List<ServerResponse> beanList) {
        // A detached fragment has no activity, fragment manager or context, all of which are
        // needed below.
        if (getActivity() == null) {
            return;
        }
        this.funcType = funcType;
        skuId = skuid;

        // A null or empty list hides the fragment instead of showing an empty strip; funcType and
        // skuId are still stored, so a reload after login can use them.
        if (beanList == null || beanList.size() == 0) {
            if (!isHidden()) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
            return;
        }

        // Shows the fragment again if an earlier empty list hid it.
        if (isHidden()) {
            getActivity().getSupportFragmentManager().beginTransaction().show(this).commit();
        }

        // Clears old tags so repeated calls replace the strip rather than append to it.
        flowLayout.removeAllViews();
        // Converts 1dp vertical and 10dp horizontal padding to pixels; at density 2.0 that is 2px
        // and 20px, and the int cast truncates.
        int itemPaddingTB = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        int itemPaddingLR = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        for (ServerResponse bean : beanList) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(itemPaddingLR, itemPaddingTB, itemPaddingLR, itemPaddingTB);
            textView.setText(bean.getMessage());
            textView.setBackgroundResource(R.drawable.bg_sku_available_coupon);
            flowLayout.addView(textView, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The request carries the login token, so prefetching happens only when logged in;
        // logged-out users load after returning from login through onActivityResult.
        if (App.isLogin()) {
            loadCoupons();
        }
    }

    /**
     * Each call sends a new request with the current token, funcType and skuId, creating the API
     * object on first use; on success the result is stored and the open dialog, if any, is
     * refreshed.
     */
    private void loadCoupons() {
        if (couponPresenter == null) {
            couponPresenter = new CouponApiImpl();
        }
        if (!requested ) {
            requested = true;
        }

        couponPresenter.fetchAvailableCoupons(App.getToken(), funcType, skuId, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // Assumes fetchAvailableCoupons delivers a List<Voucher>; the unchecked cast fails
                // at runtime otherwise.
                onCouponsLoaded((List<Voucher>) o);
            }

            @Override
            public void onError(Throwable e) {
                // loadFailed is always set, but errors are only reported while the dialog is
                // showing. A failure while the dialog is closed is silent.
                loadFailed = true;
                if (couponDialog != null && couponDialog.isShowing()) {
                    showError(e.getMessage());
                }
            }

            // The result is stored even when no dialog exists yet, so a later dialog constructor
            // can show it directly; it is dropped if the activity is gone or finishing.
            public void onCouponsLoaded(List<Voucher> voBeen) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                coupons = voBeen;
                if (couponDialog != null) {
                    couponDialog.update();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The dialog is not opened for logged-out users here; onActivityResult opens it after a
        // successful login.
        if (!App.isLogin()) {
            LoginActivity.startFromFragment(this);
            return;
        }

        showCouponDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功返回后打开优惠券弹窗并重新加载
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            showCouponDialog();
            // Fetches again with the token obtained by the login, even if the dialog was just
            // built from earlier results.
            loadCoupons();
        }
    }

    /**
     * The dialog is built once and reused; later taps only show it again with its current adapter
     * contents.
     */
    private void showCouponDialog() {
        if (couponDialog == null) {
            couponDialog = new CouponDialog(getContext());
        }

        if (!couponDialog.isShowing()) {
            couponDialog.show();
        }
    }

    /**
     * Inner class, so it reads the fragment's coupons, requested and loadFailed fields directly
     * and calls loadCoupons.
     */
    class CouponDialog extends BottomDialog {
        private DefaultSmartRecyclerView mDefaultSmartRecyclerView;
        private CouponAdapter couponAdapter;

        public CouponDialog(Context context) {
            super(context, R.layout.dialog_detail_available_coupon);

            mDefaultSmartRecyclerView = (DefaultSmartRecyclerView) findViewById(R.id.derv_coupons);

            mDefaultSmartRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A transparent divider of separation_normal height gives spacing between rows without
            // a visible line.
            mDefaultSmartRecyclerView.addItemDecoration(new DividerDecoration.Builder(context).setHeightRes(R.dimen.separation_normal).drawable(new ColorDrawable(Color.TRANSPARENT)).build());
            // The list's reload action retries the fetch through loadCoupons.
            mDefaultSmartRecyclerView.setReloadListener(new EventCallback() {
                @Override
                public void onEvent(ListConfig refreshlayout) {
                    loadCoupons();
                }
            });
            couponAdapter = new CouponAdapter(context);
            // Cached coupons are shown at once; otherwise the progress adapter stays until
            // update() fills it from the callback.
            if (coupons != null) {
                mDefaultSmartRecyclerView.setAdapter(couponAdapter);
                couponAdapter.addAll(coupons);
            } else {
                mDefaultSmartRecyclerView.setAdapterWithProgress((couponAdapter));

                // A new request is made only if none has been made yet or an earlier one failed.
                if (!requested || loadFailed) {
                    loadCoupons();
                }
            }
        }

        public void update() {
            if (couponAdapter != null) {
                // Clears before adding so repeated loads replace the rows instead of duplicating
                // them.
                if (couponAdapter.getCount() > 0) couponAdapter.clear();
                couponAdapter.addAll(coupons);
            }
        }
    }

    public class CouponAdapter extends BaseRecyclerAdapter<Voucher> {
        public CouponAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(parent);
        }
    }

    /**
     * Binds one voucher row and handles its claim button; uses the fragment's couponPresenter,
     * which exists once any coupons have been loaded.
     */
    public class CouponViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView discountValueView;
        private TextView discountLimitView;
        private TextView discountDescView;
        private TextView discountDateView;
        private View cashLabelView;
        private TextView mTvGet;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_detail_available_coupon);

            discountValueView = (TextView) findView(R.id.tv_discount_value);
            discountLimitView = (TextView) findView(R.id.tv_discount_limit);
            discountDescView = (TextView) findView(R.id.tv_discount_desc);
            discountDateView = (TextView) findView(R.id.tv_discount_date);
            cashLabelView = findView(R.id.iv_cash_coupon_label);
            mTvGet = (TextView) findView(R.id.tv_get_coupon);
            mTvGet.setOnClickListener(this);
        }

        @Override
        public void setData(Object data) {
            bindCoupon((Voucher) data);
        }

        public void bindCoupon(Voucher voBean) {
            // Calls the base setData first so the base holder keeps the bound data.
            super.setData(voBean);

            discountValueView.setText(
                    CommonUtils.formatPrice(voBean.getDiscount()));
            discountLimitView.setText(
                    AvailableCouponFragment.this.getString(R.string.coupon_use_money, CommonUtils.formatPrice(voBean.getUsemoney())));
            discountDescView.setText(voBean.getUsedesc());
            discountDateView.setText(voBean.getEffdate());
            // Type 1 hides the cash-coupon label; every other type shows it.
            if (voBean.getType() == 1/*控制现金券标签*/) {
                cashLabelView.setVisibility(View.GONE);
            } else {
                cashLabelView.setVisibility(View.VISIBLE);
            }
            // sts 0 leaves the button enabled; 1, 2 and any other value disable it with the
            // matching text, so sts 3 shows "无法领取".
            if (voBean.getSts() == 0) {
                mTvGet.setEnabled(true);
                mTvGet.setText("点击领取");
            } else {
                mTvGet.setEnabled(false);
                if (voBean.getSts() == 1) {
                    mTvGet.setText("已领取");
                } else if (voBean.getSts() == 2) {
                    mTvGet.setText("已领完");
                } else {
                    mTvGet.setText("无法领取");
                }
            }
            // Stores the voucher on the button so onClick gets this row's current voucher after
            // the holder is rebound.
            mTvGet.setTag(voBean);
        }

        @Override
        public void onClick(final View v) {
            final Voucher voBean = (Voucher) v.getTag();
            showLoading();

            couponPresenter.receiveCoupon(App.getToken(), voBean.getVoucherid(), new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    onReceived((BaseResponse) o);
                }

                @Override
                public void onError(Throwable e) {
                    // When the activity is gone, the error is dropped and the loading indicator is
                    // left untouched.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    hideLoading();
                    showError(e.getMessage());
                }

                public void onReceived(BaseResponse response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // Updates the clicked button directly; setting sts to 1 also updates the
                    // voucher, so rebinding this row keeps the claimed state.
                    v.setEnabled(false);
                    ((TextView) v).setText("已领取");

                    voBean.setSts(1);

                    hideLoading();
                    // On success, the server's message is shown through showError.
                    showError(response.getMsg());
                }
            });
        }
    }


}
