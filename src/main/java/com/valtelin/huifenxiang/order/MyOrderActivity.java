package com.valtelin.huifenxiang.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.CompletedOrderFragment;
import unnamed.EventBus2;
import unnamed.EventFragment;
import unnamed.EventRefreshFragment;
import unnamed.FilmApi;
import unnamed.OrderApiImpl;
import unnamed.OrderCountBean;
import unnamed.OrderEvent;
import unnamed.OrderListFragment;
import unnamed.OrderListFragment2;
import unnamed.PendingReceiptFragment;
import unnamed.ResultObserver;
import rx.Subscription;
import unnamed.SubscriptionUtils;

/**
 * Hosts five order tabs in a ViewPager and shows pending counts on the tab strip. Tab fragments
 * report back through onDataLoaded.
 */
public class MyOrderActivity extends ToolBarActivity implements OrderListFragment2.OrderListCallback {

    public static void start(Activity activity) {
        startWithTab(activity, 0);
    }

    /**
     * Any int is accepted because onCreate clamps the index. start() opens the first tab.
     */
    public static void startWithTab(Activity activity, int index) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("tab", index);
        activity.startActivity(intent);
    }

    /**
     * The index in this list equals the pager position and the title index. initFragments fills it
     * before the adapter is set.
     */
    List<android.support.v4.app.Fragment> mFragments;

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    PagerSlidingTabStrip mTabStrip;

    /**
     * The page count comes from titles, so titles and mFragments must stay the same length, five.
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {
                getString(R.string.all),
                getString(R.string.pending_pay),
                getString(R.string.pending_deliver),
                getString(R.string.pending_receipt),
                getString(R.string.completed)
        };

        public OrderPagerAdapter(FragmentManager fm) {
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
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order);
        hideDivider();

        // Must run before setAdapter, because getItem reads mFragments.
        initFragments(savedInstanceState);

        // With five pages, a limit of 4 keeps every other page alive, so all fragments stay
        // attached while switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabStrip.setViewPager(mViewPager);
        int initTab = getIntent().getIntExtra("tab", 0);

        // Out-of-range extras are clamped: with five tabs, -1 opens tab 0 and 9 opens tab 4.
        if (initTab < 0) {
            initTab = 0;
        } else
        if (initTab >= adapter.getCount()) {
            initTab = adapter.getCount() - 1;
        }

        mViewPager.setCurrentItem(initTab);

    }

    private void initFragments(Bundle savedInstanceState) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // On a fresh start the fragments are created here in tab order. After recreation the
        // fragment manager has already restored them, so they are looked up instead.
        if (savedInstanceState == null) {
            mFragments.add(OrderListFragment.newInstance());
            mFragments.add(EventRefreshFragment.newInstance());
            mFragments.add(EventFragment.newInstance());
            mFragments.add(PendingReceiptFragment.newInstance());
            mFragments.add(CompletedOrderFragment.newInstance());
        } else {
            if (mFragments == null) {
                mFragments = new ArrayList<>();
            }
            mFragments.clear();
            // Look up the fragments restored by FragmentPagerAdapter under its own tags
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            // The 5 must match the number of tabs.
            for (int i = 0; i < 5; i++) {
                // A fragment that was not restored yields null here, and onActivityResult skips
                // such entries.
                android.support.v4.app.Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager +":" + i);
                mFragments.add(fragment);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed in onStart and released in onStop, so events are handled only while the
        // activity is visible.
        subscription = EventBus2.getDefault()
                .ofType(OrderEvent.class)
                .subscribe(new Action1<OrderEvent>() {
                               @Override
                               public void call(OrderEvent refreshEvent) {
                                   // Only events of type 7 reload the counts; all other types are
                                   // ignored here.
                                   if (refreshEvent.getType() == 7) {
                                       loadOrderCount();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        }
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are reloaded every time the screen returns to the foreground.
        loadOrderCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SubscriptionUtils.unsubscribeQuietly(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragments != null) {
            // Results are forwarded to every tab fragment, not only the visible one.
            for (android.support.v4.app.Fragment fragment : mFragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onDataLoaded() {
        loadOrderCount();
    }

    private FilmApi orderCountModel;
    private Subscription subscription;

    private void loadOrderCount() {
        if (orderCountModel == null) {
            orderCountModel = new OrderApiImpl();
        }
        orderCountModel.getOrderCount(App.getToken(), new ResultObserver<OrderCountBean>() {
            @Override
            public void onNext(OrderCountBean orderCountBean) {
                // Counts go on tabs 1 to 3 (pending pay, deliver, receipt); tabs 0 and 4 never
                // show one.
                mTabStrip.setTabCount(1, orderCountBean.getUnpaycount());
                mTabStrip.setTabCount(2, orderCountBean.getUndelicount());
                mTabStrip.setTabCount(3, orderCountBean.getUntakecount());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
