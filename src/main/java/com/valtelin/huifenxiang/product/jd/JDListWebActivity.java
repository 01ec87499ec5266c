/*
 * Web page screen for the JD list, built on WebActivity, with the same search action and cart
 * badge as the native list. The cart count is fetched through a CartDataSource when the screen
 * opens for a logged-in user, and again after each login event. Cart-change events only set a
 * flag, so the count is reloaded on the next onResume. The badge is drawn once the toolbar menu
 * exists, and the count is capped at "99+". Both event subscriptions are released in onDestroy.
 */
package com.valtelin.huifenxiang.product.jd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.cart.CartActivity;
import com.valtelin.huifenxiang.search.SearchHomeActivity;

import unnamed.BadgeHelper;
import unnamed.CartDataSource;
import rx.functions.Action1;
import unnamed.AppEvents;
import unnamed.LoginEvent;
import unnamed.ModuleType;
import unnamed.MovieSubscriptionApi;
import unnamed.ResultObserver;
import rx.Subscription;

public class JDListWebActivity extends WebActivity {
    /**
     * A null or empty url opens nothing.
     */
    public static void start(Activity from, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(from, JDListWebActivity.class);
            intent.putExtra("url", url);
            from.startActivity(intent);
        }
    }

    private MovieSubscriptionApi presenter;

    private View cartIcon;
    private int cartNum;
    private Subscription loginSubscription, cartNumSubscription;
    private boolean cartNumChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any listener can call loadCartNum, which uses it.
        presenter = new CartDataSource();

        loginSubscription = LoginEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLoginEvent((LoginEvent) o);
            }

            public void onLoginEvent(LoginEvent loginEvent) {
                loadCartNum();
            }
        });
        cartNumSubscription = AppEvents.subscribeEvent(new Action1() {
            @Override
            public void call(Object o) {
                onCartNumChangeEvent((AppEvents) o);
            }

            public void onCartNumChangeEvent(AppEvents cartNumChangeEvent) {
                cartNumChanged = true;
            }
        });

        // Guests make no request; a later login event triggers the first load.
        if (App.isLogin()) {
            loadCartNum();
        }
    }

    private void loadCartNum() {
        // The count request carries the session token, and the result comes back as an untyped
        // object that is cast to Integer.
        presenter.getCartNum(App.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onCartNumLoaded((Integer) o);
            }

            @Override
            public void onError(Throwable throwable) {
                // Load failures appear only as the exception message in an error display; the
                // badge keeps its previous value.
                showError(throwable.getMessage());
            }

            public void onCartNumLoaded(Integer data) {
                cartNum = data;
                updateCartBadge();
            }
        });
    }

    public void updateCartBadge() {
        // Does nothing before the menu is built; onCreateOptionsMenu calls this again so that the
        // latest count is shown.
        if (cartIcon != null) {
            BadgeHelper.show(cartIcon, getCartNumText(),
                    7, 7, 10);
        }
    }

    public String getCartNumText() {
        // Caps the badge text: 42 gives "42", 99 gives "99", and 120 gives "99+".
        return cartNum <= 99 ? cartNum + "" : 99 + "+";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        getMenuInflater().inflate(R.menu.menu_shopping_cart, menu);
        // The cart item uses a custom action view, so its click is handled by the listener below,
        // not by onOptionsItemSelected.
        cartIcon = menu.findItem(R.id.cart_btn).getActionView().findViewById(R.id.iv_cart);
        updateCartBadge();

        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartActivity.start(JDListWebActivity.this);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Opens search in the JD module with the product hint text.
                SearchHomeActivity.start(this, ModuleType.JD, getString(R.string.search_product_hint));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are assigned in onCreate, so neither is null here.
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
            loadCartNum();
            // Cleared after the reload starts, so later resumes make no request until the cart
            // changes again.
            cartNumChanged = false;
        }
    }
}
