/*
 * Shows the car-washing shops of the current city as a refreshable, paged list, under a collapsing
 * app bar that holds an optional ad banner and a drop-down filter menu. The activity is the view
 * for WashingShopPresenter: the presenter reads city, area, type, location and token through the
 * getters, and sends back ads, filter groups, shops, errors and ticket counts through the show,
 * append and set methods. Pull-to-refresh, the reload button and loadData all go through onEvent,
 * and a filter change goes through onSortChanged; both end in presenter.refresh. The adsHidden and
 * ticketCountHidden flags make the next refresh retry those loads. onCreate must set city before
 * setupToolbar and setupFilterView run, because both read it.
 */
package com.valtelin.huifenxiang.product.washing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.utils.FlingBehavior;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;
import com.valtelin.huifenxiang.common.ui.widget.dropdownmune.DropDownMenuView;
import com.valtelin.huifenxiang.main.ui.activity.CityActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseRecyclerAdapter;
import unnamed.CityBean;
import unnamed.CommonUtils;
import unnamed.DropDownGroupBean;
import unnamed.EventBus2;
import unnamed.HomeFunction;
import unnamed.JumpRouter;
import unnamed.ListConfig;
import unnamed.ModuleType;
import unnamed.OnItemClickListener;
import unnamed.RefreshListeners;
import unnamed.SpaceDecoration;
import unnamed.Shop;
import rx.Subscription;
import unnamed.ViewActionListener;
import unnamed.WashingPaidEvent;
import unnamed.WashingShopPresenter;
import unnamed.WashingShopView;

/**
 * 洗车商户列表
 */
public class WashingListActivity extends MvpToolBarActivity<WashingShopPresenter>
        implements WashingShopView, BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener,
        RefreshListeners.EventCallback {
    /**
     * WashingListActivity_ViewBinding fills these bound views by id, and its unbind sets them back
     * to null.
     */
    @BindView(R.id.washing_filter_view)
    DropDownMenuView mDropDownMenuView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.smart_recycle_view)
    SmartRecyclerView mSmartRecyclerView;
    @BindView(R.id.abv_washing)
    AdBannerView mAbvWashing;
    //广告栏完全收起时 AppBarLayout 的偏移量
    private int collapsedOffset = -1;
    private TextView ticketCountView;
    private CityBean city;
    private WashingAdapter adapter;
    private Subscription paidEventSubscription;
    private ImageView ticketButton;
    private TextView mTvCity;
    /**
     * A paid event sets this, and onResume clears it after reloading the ticket count.
     */
    private boolean needsRefresh = false;

    /**
     * 启动洗车商户列表
     *
     * @param context
     *     上下文参数
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, WashingListActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK, Android refuses to start an activity from a context that
        // is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city starts from the id and name stored in App. The city picker result can replace
        // it later.
        city = new CityBean(App.getCityId(), App.getCity());
        if (city == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_washing_list);
        setupToolbar();
        mSmartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmartRecyclerView.getRecyclerView()
                          .addItemDecoration(new SpaceDecoration(getBaseContext()));
        // onViewChanged puts the washing-specific image and text into the empty view. onViewTapped
        // wires the reload button so that it closes the header or footer and reruns onEvent, the
        // same path as pull-to-refresh.
        mSmartRecyclerView.setOnInflateListener(new ViewActionListener() {
            @Override
            public void onViewChanged(View v) {
                ((ImageView) v.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_null_search);
                ((TextView) v.findViewById(R.id.tv_empty)).setText(R.string.empty_washing);
            }

            @Override
            public void onViewPressed(View v) {
            }

            @Override
            public void onViewTapped(View v) {
                v.findViewById(R.id.tv_reload)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mSmartRecyclerView.closeHeaderOrFooter();
                                onEvent(mSmartRecyclerView);
                            }
                        });
            }

            @Override
            public void onViewSelected(View v) {
            }
        });
        adapter = new WashingAdapter(this);
        mSmartRecyclerView.setAdapterWithProgress(adapter);
        mSmartRecyclerView.setOnRefreshListener(this);
        // Registering this as the load-more listener makes the adapter call onLoadMore when the
        // list end is reached. The no-more footer has zero height, so the end of the list shows
        // nothing extra.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_no_more_height_0);
        adapter.setErrorMore(R.layout.view_more_error);
        adapter.setOnItemClickListener(this);
        setupFilterView();
        mAbvWashing.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // This guard skips taps whose banner position has no matching entry in the
                // presenter's current ad list, including taps before any ads are loaded.
                if (presenter == null || presenter.getAdList() == null
                        || presenter.getAdList().size() <= pos) {
                    return;
                }
                HomeFunction adBean = presenter.getAdList().get(pos);
                JumpRouter.handleAd(WashingListActivity.this, adBean);
            }
        });
        // The subscription only marks needsRefresh, so the ticket count reloads in onResume when
        // the user comes back. onDestroy unsubscribes it.
        paidEventSubscription = EventBus2.getInstance()
                .ofType(WashingPaidEvent.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onWashingPaid((WashingPaidEvent) o);
                    }

                    public void onWashingPaid(
                            WashingPaidEvent washingPaidEvent) {
                        if (presenter != null) {
                            needsRefresh = true;
                        }
                    }
                });
        // The presenter answers with showAds or hideAds, and hideAds makes onEvent retry the ads
        // later.
        presenter.loadAds();
    }

    private void setupToolbar() {
        // This swaps the default title view for a custom layout that holds the ticket count, the
        // ticket button and the city name.
        getToolbar().removeView(mTvTitle);
        View toolView = View.inflate(this, R.layout.view_washing_list_toolbar, null);
        ticketCountView = (TextView) toolView.findViewById(R.id.tv_washing_ticket_count);
        ticketCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWashingListActivity.launch(WashingListActivity.this);
            }
        });
        ticketButton = (ImageView) toolView.findViewById(R.id.iv_washing_ticket);
        ticketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means the user is not logged in. Request code 1027 is matched in
                // onActivityResult, which reloads the count and opens the ticket list after login.
                if (TextUtils.isEmpty(getToken())) {
                    LoginActivity.startForResultWithCode(WashingListActivity.this, 1027);
                } else {
                    MyWashingListActivity.launch(WashingListActivity.this);
                }
            }
        });
        mTvCity = (TextView) toolView.findViewById(R.id.tv_washing_city);
        mTvCity.setText(city.cityName);
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1029 is matched in onActivityResult. Hiding the drop-down keeps an
                // open menu from staying over the city picker.
                CityActivity.launch(WashingListActivity.this, 1029, city.cityName,
                        ModuleType.CAR_WASHING.ordinal());
                if (mDropDownMenuView != null) {
                    mDropDownMenuView.hide();
                }
            }
        });
        getToolbar().addView(toolView, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
    }

    private void setupFilterView() {
        // This one-shot layout listener waits until the banner has a measured height, stores the
        // fully collapsed app bar offset, and then removes itself. For example, a 300 px banner
        // with a 20 px bottom margin gives collapsedOffset = -320.
        mAbvWashing.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        collapsedOffset = 0 - mAbvWashing.getHeight() - ((LinearLayout.LayoutParams) mAbvWashing.getLayoutParams()).bottomMargin;
                        mAbvWashing.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
        // The filter groups come back through setData.
        presenter.loadDropDownLists(city.cityid);
        mDropDownMenuView.setTabClickedListener(
                new TriIndicatorView.OnTabClickListener() {
                    @Override
                    public void onTabClick(int position, View tabView) {
                        if (mAbvWashing.getVisibility() == View.VISIBLE
                                && mAppBarLayout.getTop() != collapsedOffset) {
                            // When the banner is visible and not yet collapsed, the app bar
                            // collapses first and the menu waits for the collapse to finish. When
                            // the banner is gone or already collapsed, the menu opens immediately.
                            mAppBarLayout.setExpanded(false, true);
                            // The listener opens the menu the first time the app bar offset
                            // reaches collapsedOffset, then removes itself so that later scrolling
                            // does not reopen it.
                            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                @Override
                                public void onOffsetChanged(
                                        AppBarLayout appBarLayout,
                                        int verticalOffset) {
                                    if (collapsedOffset == verticalOffset) {
                                        mDropDownMenuView.show();
                                        mAppBarLayout.removeOnOffsetChangedListener(this);
                                    }
                                }
                            });
                        } else {
                            mDropDownMenuView.show();
                        }
                    }
                });
        mDropDownMenuView.setDropDownChangedListener(
                new DropDownMenuView.OnDropDownChangedListener() {
                    @Override
                    public void onSortChanged() {
                        // The banner is expanded again so the filtered list is seen from the top.
                        // presenter.refresh then reloads using the new getAreaId and getType.
                        if (mAbvWashing != null && mAbvWashing.getVisibility() == View.VISIBLE) {
                            mAppBarLayout.setExpanded(true, true);
                        }
                        mSmartRecyclerView.autoRefreshAnimationOnly();
                        presenter.refresh();
                    }
                });
    }

    @Override
    public void setData(List<DropDownGroupBean> data) {
        if (mDropDownMenuView != null) {
            mDropDownMenuView.setData(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            presenter.loadUserCount();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new WashingShopPresenter();
    }

    @Override
    public String getCityId() {
        return city.cityid;
    }

    @Override
    public String getAreaId() {
        // When nothing is chosen in the first filter group, the area is "0". The type from the
        // second group is passed as it is, even when null.
        return mDropDownMenuView.getSortId(0) == null ? "0"
                : mDropDownMenuView.getSortId(0);
    }

    @Override
    public String getType() {
        return mDropDownMenuView.getSortId(1);
    }

    @Override
    public String getLat() {
        return App.getLat();
    }

    @Override
    public String getLon() {
        return App.getLon();
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked city replaces the current one, and the toolbar label and filter groups are
        // updated for it.
        if (requestCode == 1029 && resultCode == Activity.RESULT_OK) {
            //来自CityActivity
            city = data.getParcelableExtra("city");
            if (mTvCity != null) {
                mTvCity.setText(city.cityName);
            }
            presenter.loadDropDownLists(city.cityid);
        } else if (requestCode == 1027 && resultCode == Activity.RESULT_OK) {
            if (presenter != null) {
                presenter.loadUserCount();
            }
            //登陆页返回，跳转至票券列表
            MyWashingListActivity.launch(this);
        }
    }

    /**
     * hideAds sets this and showAds clears it. While it is true, every onEvent asks for the ads
     * again.
     */
    private boolean adsHidden = false;

    @Override
    public void showAds(List<HomeFunction> ads) {
        adsHidden = false;
        if (ads != null && ads.size() > 0) {
            // When there are ads, FlingBehavior lets the app bar collapse while the list scrolls,
            // and ScrollingViewBehavior places the list right under the app bar, so its top margin
            // is 0.
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            p.setBehavior(new FlingBehavior());
            mAppBarLayout.setLayoutParams(p);
            CoordinatorLayout.LayoutParams p2 = (CoordinatorLayout.LayoutParams) mSmartRecyclerView.getLayoutParams();
            p2.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            p2.topMargin = 0;
            mSmartRecyclerView.setLayoutParams(p2);

            if (mAbvWashing.getVisibility() == View.GONE) {
                mAbvWashing.setVisibility(View.VISIBLE);
            }
            // The picture URLs keep the order of ads, so a banner position maps to the same index
            // in the ad list.
            List<String> list = new ArrayList<>();
            for (HomeFunction bean : ads) {
                list.add(bean.getPic());
            }

            mAbvWashing.setUrls(list);
        } else {
            // When there are no ads, the behaviors are removed and the banner is hidden. A top
            // margin as tall as the filter bar then keeps the list below the fixed filter bar.
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            p.setBehavior(null);
            mAppBarLayout.setLayoutParams(p);

            mAbvWashing.setVisibility(View.GONE);

            CoordinatorLayout.LayoutParams p2 = (CoordinatorLayout.LayoutParams) mSmartRecyclerView.getLayoutParams();
            p2.topMargin = getResources().getDimensionPixelOffset(R.dimen.washing_tab_filter_height);
            p2.setBehavior(null);
            mSmartRecyclerView.setLayoutParams(p2);
        }
    }

    @Override
    public void hideAds() {
        adsHidden = true;
        mAbvWashing.setVisibility(View.GONE);
    }

    @Override
    public void showShops(List<Shop> shops) {
        // The refresh indicator is stopped, and then the new shops replace the old ones.
        mSmartRecyclerView.finishRefresh();
        if (adapter.getCount() > 0) {
            adapter.clear();
        }
        adapter.addAll(shops);
    }

    @Override
    public void showError(String msg) {
        mSmartRecyclerView.finishRefreshFailed();
        // With no shops shown, the full error view with its reload button appears. Otherwise the
        // current shops stay and only a toast reports the message.
        if (adapter.getCount() == 0) {
            mSmartRecyclerView.showError();
        } else {
            CommonUtils.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    public void appendShops(List<Shop> shops) {
        adapter.addAll(shops);
    }

    @Override
    public void appendError(String msg) {
        // Showing the load-more error footer keeps the shops that were already loaded.
        adapter.showLoadMoreError();
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    private boolean ticketCountHidden = false;

    @Override
    public void setTicketCount(int count) {
        // The count is shown as a badge, so 3 shows "3", and 0 or less hides the badge. The flag
        // is cleared so that refreshes stop retrying the count.
        if (ticketCountView != null) {
            ticketCountHidden = false;
            if (count > 0) {
                ticketCountView.setVisibility(View.VISIBLE);
                ticketCountView.setText(String.valueOf(count));
            } else if (ticketCountView != null) {
                ticketCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideTicketCount() {
        ticketCountHidden = true;
        if (ticketCountView != null) {
            ticketCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(ListConfig refreshlayout) {
        if (adsHidden) {
            //之前广告加载失败，再次加载
            presenter.loadAds();
        }
        presenter.refresh();

        if (ticketCountHidden) {
            //之前票券数量加载失败，再加载
            presenter.loadUserCount();
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onItemClick(int position) {
        // Clicks outside the adapter's item range are ignored, so getItem only runs for valid
        // positions.
        if (position >= 0 && position < adapter.getCount()) {
            WashingShopDetailActivity.launch(this, adapter.getItem(position).getShopCode());
        }
    }

    /**
     * The base class calls loadData for the first load, which runs the same path as
     * pull-to-refresh.
     */
    @Override
    protected void loadData() {
        onEvent(mSmartRecyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the event bus from delivering paid events to this destroyed
        // activity.
        if (paidEventSubscription != null && !paidEventSubscription.isUnsubscribed()) {
            paidEventSubscription.unsubscribe();
        }
        if (mDropDownMenuView != null) {
            mDropDownMenuView.hide();
        }
    }
}
