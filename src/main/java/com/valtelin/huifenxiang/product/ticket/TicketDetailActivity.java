/*
 * Shows one ticket from a product's sale list as two swipeable tabs: purchase details and a web
 * page of the product description. The intent must carry the product, a valid index into its sale
 * list and a flag for showing the reservation bar with that ticket's net price. Reserving requires
 * login. A logged-out user goes to LoginActivity with request code 1795, and a successful return
 * continues to TicketSaleDateActivity exactly as a logged-in tap does, closing this screen. After
 * recreation the pager's fragments are recovered from the FragmentManager rather than built again.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;
import com.valtelin.huifenxiang.base.fragment.WebFragment;
import com.valtelin.huifenxiang.common.ui.widget.PagerSlidingTabStrip;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment4;
import unnamed.CommonUtils;
import unnamed.ProductDetail;
import unnamed.SaleTicket;
import unnamed.StatusBarUtils;
import unnamed.TicketPurchaseDetailFragment;

public class TicketDetailActivity extends BaseActivity {

    @BindView(R.id.ll_reservation)
    LinearLayout mLlReservation;

    /**
     * Index into spotDetailBean's sale list. It defaults to -1 when missing, which onCreate
     * rejects.
     */
    private int position;
    private ProductDetail spotDetailBean;

    @BindView(R.id.tv_ticket_price)
    TextView mTvPrice;

    @BindView(R.id.tab_indicator)
    PagerSlidingTabStrip mTabStrip;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    /**
     * Backs TicketPagerAdapter.getItem. Its order must match the titles array.
     */
    List<BaseFragment4> mFragments;

    public static void start(Activity activity, ProductDetail spotDetailBean, int ticketPosition, boolean showReservation) {
        Intent intent = new Intent(activity, TicketDetailActivity.class);
        intent.putExtra("scenic", spotDetailBean);
        intent.putExtra("position", ticketPosition);
        intent.putExtra("showReservation", showReservation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        StatusBarUtils.setStatusBarColor(this, 0);
        // Makes the window fill the screen, centred, regardless of the theme's window size.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        position = getIntent().getIntExtra("position", -1);
        spotDetailBean = getIntent().getParcelableExtra("scenic");
        // Rejects a missing product, a negative index or one past the sale list, e.g. position 2
        // with 2 sales. The return stops setup from touching the missing data.
        if (spotDetailBean == null || position < 0 || spotDetailBean.getSaleList() == null || spotDetailBean.getSaleList().size() <= position) {
            finish();
            return;
        }
        boolean showReservation = getIntent().getBooleanExtra("showReservation", false);
        if (showReservation) {
            mLlReservation.setVisibility(View.VISIBLE);
            mTvPrice.setText(CommonUtils.formatPrice(spotDetailBean.getSaleList().get(position).getNetPrice()));
        } else {
            mLlReservation.setVisibility(View.GONE);
        }

        initFragments(savedInstanceState);
        TicketPagerAdapter adapter = new TicketPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabStrip.setViewPager(mViewPager);
    }

    /**
     * On a fresh start both fragments are created. On recreation they are looked up by the tag
     * that FragmentPagerAdapter gives its fragments, "android:switcher:<pager id>:<index>".
     */
    private void initFragments(Bundle savedInstanceState) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        if (savedInstanceState == null) {
            mFragments.add(TicketPurchaseDetailFragment.newInstance(spotDetailBean, position));
            mFragments.add(WebFragment.newInstance(spotDetailBean.getProdDes()));
        } else {
            mFragments.clear();
            FragmentManager fragmentManager = getSupportFragmentManager();
            int tabCount = savedInstanceState.getInt("tab_count");
            for (int i = 0; i < tabCount; i++) {
                BaseFragment4 fragment = (BaseFragment4) fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
                mFragments.add(fragment);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's current child view count, which initFragments reads back as how many
        // tagged fragments to look up.
        outState.putInt("tab_count", mViewPager.getChildCount());
    }

    @OnClick({R.id.iv_close, R.id.btn_reservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_reservation:
                // Both branches end in the same date-selection screen with type 1. The logged-out
                // one goes through login first.
                if (App.isLogin()) {
                    TicketSaleDateActivity.start(this, spotDetailBean, position, 1);
                    finish();
                } else {
                    LoginActivity.startForResultWithCode(this, 1795);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1795 && resultCode == RESULT_OK) {
            TicketSaleDateActivity.start(this, spotDetailBean, position, 1);
            finish();
        }
    }

    /**
     * getCount comes from the titles array, so mFragments must hold at least as many entries as
     * there are titles.
     */
    public class TicketPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {getString(R.string.ticket_purchase_details), getString(R.string.ticket_product_introduction)};

        public TicketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
