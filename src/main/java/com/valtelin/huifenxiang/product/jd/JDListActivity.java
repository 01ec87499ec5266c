/*
 * Shows a two-column grid of Brand items on top of MvpListActivity, with a search action and a
 * cart button whose badge shows a count loaded through NoticePresenter. Every refresh, including
 * the first load from initData, asks the presenter for the count. The overridden setLimit, setKey
 * and setValue store the count and redraw the badge, set the toolbar title, or show an error.
 * Login events reload the count at once, while cart-change events only raise a flag that onResume
 * consumes. The two subscriptions made in onCreate are released in onDestroy.
 */
package com.valtelin.huifenxiang.product.jd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;
import com.valtelin.huifenxiang.cart.CartActivity;
import com.valtelin.huifenxiang.search.SearchHomeActivity;

import rx.functions.Action1;
import unnamed.AppEvents;
import unnamed.BadgeHelper;
import unnamed.BaseRecyclerAdapter;
import unnamed.Brand;
import unnamed.CounterApi;
import unnamed.JDListAdapter;
import unnamed.LoginEvent;
import unnamed.ModuleType;
import unnamed.NoticePresenter;
import unnamed.SpaceItemDecoration;
import rx.Subscription;

public class JDListActivity extends MvpListActivity<NoticePresenter, Brand> implements CounterApi.CounterListener {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, such as
     * the application context.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, JDListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Kept so that onDestroy can release both event listeners and they stop calling into this
     * finished screen.
     */
    private Subscription loginSubscription, cartNumSubscription;
    private View cartIcon;
    private int cartNum;
    /**
     * Set by the cart-change listener and cleared in onResume after one reload, so several changes
     * while hidden cause only one request.
     */
    private boolean cartNumChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginSubscription = LoginEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLoginEvent((LoginEvent) o);
            }

            public void onLoginEvent(LoginEvent loginEvent) {
                presenter.loadMessageCount();
            }
        });
        // No request is made here; the reload is deferred until the screen is visible again.
        cartNumSubscription = AppEvents.subscribeEvent(new Action1() {
            @Override
            public void call(Object o) {
                onCartNumChangeEvent((AppEvents) o);
            }

            public void onCartNumChangeEvent(AppEvents cartNumChangeEvent) {
                cartNumChanged = true;
            }
        });
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new JDListAdapter(this);
    }

    @Override
    public void createPresenter() {
        presenter = new NoticePresenter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing for two columns, with 15dp in each direction converted to pixels for the current
        // screen density. For example, at density 2.0 this gives 30px, and the cast drops any
        // fraction.
        return new SpaceItemDecoration(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), true);
    }

    @Override
    public void showEmptyState() {
        setBackgroundColor(Color.WHITE);
        showEmptyWithIcon(R.drawable.ic_null_search, R.string.empty_product);
        showProgress3();
    }

    @Override
    public void initData() {
        // The first load goes through onRefresh, so it fetches the list and the cart count in the
        // same way as a pull to refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadMessageCount();
    }

    @Override
    public int getLimit() {
        // Returns the cart count last stored by setLimit, which is 0 until one arrives.
        return cartNum;
    }


    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    @Override
    public void setKey(String field) {
        setToolbarTitle(field);
    }

    @Override
    public void setValue(String value) {
        showError(value);
    }

    @Override
    public void setLimit(int limit) {
        // Storing the count and redrawing the badge happen together, so the badge follows each new
        // value.
        cartNum = limit;
        updateCartBadge();
    }

    public void updateCartBadge() {
        // cartIcon stays null until the menu is built; onCreateOptionsMenu calls this again, so a
        // count that arrives first is still shown.
        if (cartIcon != null) {
            BadgeHelper.show(cartIcon, presenter.getBadgeText(),
                    7, 7, 10);
        }
    }

    @Override
    public void onItemClick(int position, Brand brand) {
        JDDetailActivity.start(this, String.valueOf(brand.getId()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        getMenuInflater().inflate(R.menu.menu_shopping_cart, menu);
        // Both menus are inflated into the same Menu, and the cart item uses a custom action view,
        // so the badge is drawn on its inner image.
        cartIcon = menu.findItem(R.id.cart_btn).getActionView().findViewById(R.id.iv_cart);
        updateCartBadge();

        // Clicks on the custom action view are handled here, not in onOptionsItemSelected.
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartActivity.start(JDListActivity.this);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                SearchHomeActivity.start(this, ModuleType.JD, getString(R.string.search_product_hint));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (!cartNumSubscription.isUnsubscribed()) {
            cartNumSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload once the cart changed while this screen was in the background
        if (cartNumChanged) {
            presenter.loadMessageCount();
            // Cleared only after the reload starts, so later resumes skip it until another cart
            // change happens.
            cartNumChanged = false;
        }
    }
}
