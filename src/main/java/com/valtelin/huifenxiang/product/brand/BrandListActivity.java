/*
 * Shows a two-column grid of products for one brand and keeps a cart badge on the toolbar up to
 * date. The brand id comes in as an intent extra. It is read in initData and returned by
 * getKeyword. setPageIndex stores a number in cartNum and redraws the badge, and getPageIndex
 * returns that same number. Login events reload the cart count at once, but cart-change events
 * only set a flag, so that reload waits until onResume. Both event subscriptions are taken in
 * onCreate and released in onDestroy.
 */
package com.valtelin.huifenxiang.product.brand;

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
import com.valtelin.huifenxiang.product.sku.SkuDetailActivity;

import rx.functions.Action1;
import unnamed.AppEvents;
import unnamed.BadgeHelper;
import unnamed.BaseRecyclerAdapter;
import unnamed.Brand;
import unnamed.BrandListAdapter;
import unnamed.BrandListPresenter;
import unnamed.LoginEvent;
import unnamed.ModuleType;
import unnamed.SearchContract2;
import unnamed.SpaceItemDecoration;
import rx.Subscription;

public class BrandListActivity extends MvpListActivity<BrandListPresenter, Brand> implements SearchContract2.SearchView {
    /**
     * Shared by setPageIndex and getPageIndex. It stays 0 until setPageIndex is first called.
     */
    private int cartNum;
    private String brandId;
    /**
     * Null until onCreateOptionsMenu runs, so updateCartBadge draws nothing before the menu
     * exists.
     */
    private View cartIcon;
    private Subscription loginSubscription;
    private Subscription cartNumSubscription;
    /**
     * Set by the cart event subscription and cleared in onResume, so several events while the
     * screen is hidden lead to a single reload.
     */
    private boolean cartChanged = false;
    public static void start(Context context,String mBrandId){
        Intent intent = new Intent(context,BrandListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a caller start this from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("brand_id",mBrandId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriptions are kept in fields so onDestroy can unsubscribe them. The anonymous
        // listeners hold a reference to this activity for as long as they stay subscribed.
        loginSubscription = LoginEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLoginEvent((LoginEvent) o);
            }

            public void onLoginEvent(LoginEvent loginEvent) {
                // Reloads the cart count right away, unlike cart-change events, which wait until
                // onResume.
                presenter.loadCartCount();
            }
        });

        cartNumSubscription = AppEvents.subscribeEvent(new Action1() {
            @Override
            public void call(Object o) {
                onCartNumEvent((AppEvents) o);
            }

            public void onCartNumEvent(AppEvents cartNumChangeEvent) {
                // Only marks the count as stale. The reload runs in the next onResume.
                cartChanged = true;
            }
        });
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BrandListAdapter(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this,2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Converts 15dp to pixels with the screen density, so a density of 2.0 gives 30px. The
        // same size is used for the gap between cells and for the outer padding.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        // The first argument of 2 matches the two-span GridLayoutManager from createLayoutManager.
        return new SpaceItemDecoration(2,space,padding,true);
    }

    @Override
    public void showEmptyState() {
        setBackgroundColor(Color.WHITE);
        showEmptyWithIcon(R.drawable.ic_null_search,R.string.empty_product);
        showProgress3();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If there is no intent, brandId stays null and the refresh below still runs.
        if(intent!=null){
            brandId = intent.getStringExtra("brand_id");
        }
        onRefresh();
    }

    @Override
    public void createPresenter() {
        presenter = new BrandListPresenter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh also reloads the cart count, so the badge follows changes made on other
        // screens.
        presenter.loadCartCount();
    }

    @Override
    public int getPageIndex() {
        // Returns the cart count last stored by setPageIndex, not a list page number.
        return cartNum;
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void setPageIndex(int num) {
        // If the menu is not inflated yet, updateCartBadge skips drawing, and onCreateOptionsMenu
        // draws the badge later.
        cartNum = num;
        updateCartBadge();
    }

    public void updateCartBadge() {
        if (cartIcon != null) {
            // The badge text comes from presenter.getCartCountText, not from cartNum.
            BadgeHelper.show(cartIcon, presenter.getCartCountText(), 7, 7, 10);
        }
    }

    @Override
    public String getKeyword() {
        // Returns the brand id read in initData, which is null before initData runs.
        return brandId;
    }

    @Override
    public void setHint(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void onItemClick(int position, Brand item) {
        SkuDetailActivity.start(this,String.valueOf(item.getId()),ModuleType.BRAND);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopping_cart, menu);
        MenuItem menuItem = menu.findItem(R.id.cart_btn);
        View actionView = menuItem.getActionView();
        // cartIcon is assigned before updateCartBadge is called, so a count stored earlier shows
        // as soon as the menu appears.
        cartIcon = actionView.findViewById(R.id.iv_cart);
        updateCartBadge();
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartActivity.start(BrandListActivity.this);
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cartChanged) {
            presenter.loadCartCount();
            cartChanged = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are assigned in onCreate, so they are not null here. Each one is
        // released only if it is still active.
        if (!loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (!cartNumSubscription.isUnsubscribed()) {
            cartNumSubscription.unsubscribe();
        }
    }
}
