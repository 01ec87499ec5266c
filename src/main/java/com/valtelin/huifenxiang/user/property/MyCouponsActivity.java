/*
 * Lists the user's coupons, fetched through TokenListPresenter, in a LinearListView inside a
 * ScrollView, drawing each Voucher according to its status code. The first page arrives in
 * showCoupons, which puts a status -1 placeholder in place of an empty list. An upward fling at
 * the bottom of the scroll view calls refreshTokenList, whose result arrives in appendCoupons.
 * appendCoupons sets noMoreData, so later flings do nothing. Returning OK from the exchange screen
 * (code 146) clears that flag and restarts the presenter; an OK result with code 200 restarts it
 * without clearing the flag.
 */
package com.valtelin.huifenxiang.user.property;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.CouponView;
import unnamed.TokenListPresenter;
import unnamed.Voucher;

public class MyCouponsActivity extends MvpToolBarActivity<TokenListPresenter> implements CouponView.CouponListener, GestureDetector.OnGestureListener {

    @BindView(R.id.llv_coupons)
    LinearListView mLlvCoupons;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_no_more)
    TextView mTvNoMore;
    @BindView(R.id.more_loading)
    RelativeLayout mViewProgress;
    @BindView(R.id.view_no_more)
    RelativeLayout mViewNoMore;
    private CouponAdapter couponAdapter;
    private GestureDetector gestureDetector;
    /**
     * Minimum upward finger travel for a load-more fling, in pixels; for example, 70dp at density
     * 3 is 210 px.
     */
    private int flingDistance;

    /**
     * Set once appendCoupons or its placeholder logic has run; only the exchange result resets it,
     * so invalid coupons load at most once per list.
     */
    private boolean noMoreData = false;

    public static void show(Context context) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        // NEW_TASK lets callers holding a non-Activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyCouponsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        mTvNoMore.setText(R.string.pull_up_to_load_invalid_coupons);
        gestureDetector = new GestureDetector(this);
        flingDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
        showProgress4();
    }

    @Override
    public void createPresenter() {
        presenter = new TokenListPresenter();
    }

    @Override
    protected void loadData() {
        presenter.loadTokenList();
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public void showCoupons(List<Voucher> list) {
        // Null and empty lists both become a one-item list holding a status -1 voucher, which
        // getView draws as the empty view.
        if (list == null || list.size() == 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            // placeholder item (status -1) rendered as the empty view
            Voucher voBean = new Voucher();
            voBean.setSts(-1);
            list.add(voBean);
        }

        // A new adapter is built on each first-page load, so a presenter restart replaces the list
        // rather than appending to it.
        couponAdapter = new CouponAdapter(list);
        mLlvCoupons.setAdapter(couponAdapter);
        showContent();
    }

    @Override
    public void onLoadFirstPageError(String msg) {
        showRetryView();
    }

    @Override
    public void appendCoupons(List<Voucher> list) {
        // An empty result only shows a toast; the flag below is still set, so the user cannot
        // fling again for more.
        if (list == null || list.size() == 0) {
            showToast(getString(R.string.no_invalid_coupons));
        }

        if (list != null) {
            couponAdapter.appendItems(list);
        }
        mViewProgress.setVisibility(View.GONE);
        noMoreData = true;
    }

    @Override
    public void onLoadMoreError(String msg) {
        showToast(msg);
        // Shows the no-more view again and leaves noMoreData false, so another fling can retry.
        mViewProgress.setVisibility(View.GONE);
        mViewNoMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.startForResult(this);
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.toast(getApplicationContext(), msg);
    }

    @OnClick({R.id.tv_coupon_rule, R.id.tv_exchange_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange_btn:
                // Request code 146 is matched in onActivityResult to reload after an exchange.
                ExchangeCouponActivity.startForResult(this, 146);
                break;
            case R.id.tv_coupon_rule:
                WebActivity.start(this, "https://app.example/appserver/rule.html", "优惠券使用规则");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 146 && resultCode == Activity.RESULT_OK) {
            noMoreData = false;
            showProgress4();
            presenter.start();
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            showProgress4();
            presenter.start();
        }
    }

    /**
     * Inner (non-static) so that getView can use the activity's getLayoutInflater and getString.
     */
    public class CouponAdapter extends BaseAdapter {
        private List<Voucher> items;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public CouponAdapter(List<Voucher> list) {
            this.items = list;
        }

        /**
         * Example: items [placeholder] plus [A, B] gives [A, B]; items [placeholder] plus [] keeps
         * the placeholder, so the empty view stays.
         */
        public void appendItems(List<Voucher> list) {
            // showCoupons never passes null, so this only matters if the adapter is built
            // elsewhere with a null list.
            if (items == null) {
                items = new ArrayList<>();
            }

            // drop the empty-view placeholder once real items arrive
            if (items.size() > 0
                    && items.get(0).getSts() == -1
                    && list.size() > 0) {
                items.remove(0);
            }

            items.addAll(list);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return items.size();
        }

        public Voucher getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The recycled view is ignored and every row is inflated fresh, because rows use
            // different layouts by status and a reused view could have the wrong one.
            convertView = null;
            Voucher voBean = getItemAt(position);
            // Status mapping: 0 uses the selectable layout with its check label hidden; 1 and 2
            // use the invalid layout with a used or expired badge; -1 is the empty placeholder;
            // any other value shows the load-error view.
            if (voBean.getSts() == 0
                    || voBean.getSts() == 1
                    || voBean.getSts() == 2) {
                //未使用
                if (voBean.getSts() == 0) {
                    convertView = getLayoutInflater().inflate(R.layout.item_selecte_discount, parent, false);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.item_invalid_coupon, parent, false);
                }

                TextView mTvValue = (TextView) convertView.findViewById(R.id.tv_discount_value);
                TextView mTvUserMoney = (TextView) convertView.findViewById(R.id.tv_discount_limit);
                TextView mTvName = (TextView) convertView.findViewById(R.id.tv_discount_name);
                TextView mTvCanMulti = (TextView) convertView.findViewById(R.id.tv_discount_multi);
                TextView mTvDesc = (TextView) convertView.findViewById(R.id.tv_discount_desc);
                TextView mTvEffDate = (TextView) convertView.findViewById(R.id.tv_discount_date);
                ImageView mIvCashLabel = (ImageView) convertView.findViewById(R.id.iv_cash_coupon_label);
                if (voBean.getSts() == 0) {
                    convertView.findViewById(R.id.iv_check_label).setVisibility(View.GONE);
                }

                mTvValue.setText(CommonUtils.formatAmount(voBean.getDiscount()));
                mTvUserMoney.setText(getString(R.string.coupon_use_money, CommonUtils.formatAmount(voBean.getUsemoney())));
                mTvName.setText(voBean.getName());
                mTvDesc.setText(voBean.getUsedesc());
                mTvEffDate.setText(voBean.getEffdate());
                // Type 1 is shown as not stackable and hides the cash label; every other type is
                // shown as stackable and shows it.
                if (voBean.getType() == 1) {
                    mTvCanMulti.setText(R.string.can_not_overlap);
                    mIvCashLabel.setVisibility(View.GONE);
                } else {
                    mTvCanMulti.setText(R.string.can_overlap);
                    mIvCashLabel.setVisibility(View.VISIBLE);
                }

                if (voBean.getSts() == 1
                        || voBean.getSts() == 2) {
                    ImageView mIvStatusLabel = (ImageView) convertView.findViewById(R.id.iv_coupon_status);
                    if (voBean.getSts() == 1) {
                        mIvStatusLabel.setVisibility(View.VISIBLE);
                        mIvStatusLabel.setImageResource(R.drawable.ic_coupon_used);
                    } else if (voBean.getSts() == 2) {
                        mIvStatusLabel.setVisibility(View.VISIBLE);
                        mIvStatusLabel.setImageResource(R.drawable.ic_coupon_expired);
                    } else {
                        mIvStatusLabel.setVisibility(View.GONE);
                    }
                }
            } else if (voBean.getSts() == -1) {
                convertView = getLayoutInflater().inflate(R.layout.view_empty, parent, false);
                ImageView mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
                mIvEmpty.setImageResource(R.drawable.ic_null_coupon);
                TextView mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
                mTvEmpty.setText(R.string.no_discount_coupon);
            } else {
                convertView = getLayoutInflater().inflate(R.layout.view_more_error, parent, false);
            }

            return convertView;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector before normal dispatch, so flings that the ScrollView
        // consumes still reach onFling. The detector's return value is ignored, so child views
        // keep handling touches as usual.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The remaining gesture callbacks do nothing and return false; only onFling is used.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // upward fling at the bottom of the scroll view loads the invalid coupons
        if (!noMoreData && e1.getY() - e2.getY() > flingDistance
                && (mScrollView.getHeight() + mScrollView.getScrollY()) >= mScrollView.getChildAt(0).getHeight()) {
            mViewProgress.setVisibility(View.VISIBLE);
            mViewNoMore.setVisibility(View.GONE);

            presenter.refreshTokenList();
        }

        // Returns false so the fling stays unconsumed and the scroll view handles it normally.
        return false;
    }
}
