/*
 * Coordinates the cart list and settlement bar child fragments and relays their state to the host
 * activity. initView wires both children to this fragment; the bar's select, settle and delete
 * actions go to the list, list selection changes refresh the bar, and list data changes reach the
 * host listener. Login, logout and app events are subscribed in onCreate and released in
 * onDestroy; the app event only sets a flag so the list reloads at the next onResume. A login tip
 * view is shown while the user is logged out.
 */
package com.valtelin.huifenxiang.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.LoginTipsView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

import rx.functions.Action1;
import unnamed.AppEvents;
import unnamed.BaseFragment4;
import unnamed.CartItemBean;
import unnamed.LoginEvent;
import unnamed.LogoutEvent;
import rx.Subscription;
import unnamed.SubscriptionUtils;

public class CartBaseFragment extends BaseFragment4 implements CartListFragment.CartStateListener, SettlementBarFragment.SettlementActions {
    private CartListFragment listFragment;
    private SettlementBarFragment settlementBar;
    private CartStateListener listener;
    /**
     * Set by any AppEvents event, cleared after the reload in onResume.
     */
    private boolean needRefresh;
    private LoginTipsView loginTips;
    private Subscription loginSubscription;
    private Subscription logoutSubscription;
    private Subscription cartNumSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login triggers a reload, logout clears edit state and both children's carts; reloadList
        // and resetEditState null-check the children, so these callbacks do nothing to unset
        // children.
        loginSubscription = LoginEvent.subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                reloadList();
            }
        });
        logoutSubscription = LogoutEvent.subscribe(new Action1<LogoutEvent>() {
            @Override
            public void call(LogoutEvent loginOutEvent) {
                resetEditState();
            }
        });
        cartNumSubscription = AppEvents.subscribeEvent(new Action1<AppEvents>() {
            @Override
            public void call(AppEvents cartNumChangeEvent) {
                needRefresh = true;
            }
        });

    }

    /**
     * Does nothing until initView has set the list fragment.
     */
    public void loadCart() {
        if (listFragment != null) {
            listFragment.onRefresh2();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_cart;
    }

    @Override
    protected void initView(View rootView) {
        listFragment = (CartListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_list);
        settlementBar = (SettlementBarFragment) getChildFragmentManager().findFragmentById(R.id.fragment_settlement_bar);
        listFragment.setStateListener(this);
        settlementBar.setListener(this);
        loginTips = (LoginTipsView) findView(R.id.view_login);
        // Shows or hides the login tip to match the current login state before the user sees the
        // page.
        isLogin();
        loginTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startForResult(activity);
            }
        });
    }

    public void resetEditState() {
        if (listener != null) {
            listener.resetEditState();
        }
        if (settlementBar != null){
            settlementBar.clearCart();
        }
        if (listFragment != null) {
            listFragment.clearCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred reload: events only set needRefresh, so several events before resuming cause a
        // single reload.
        if (needRefresh) {
            if (listFragment != null) {
                listFragment.reloadCartList();
            }
            needRefresh = false;
        }
    }

    @Override
    public boolean isLogin() {
        if (!App.isLogin()){
            // Visibility changes only when it differs; with a null tip, before initView, the login
            // result is still returned.
            if (loginTips != null && loginTips.getVisibility() == View.GONE){
                loginTips.setVisibility(View.VISIBLE);
            }
            return false;
        } else {
            if (loginTips != null && loginTips.getVisibility() ==View.VISIBLE){
                loginTips.setVisibility(View.GONE);
            }
            return true;
        }

    }

    @Override
    public boolean isCartEmpty() {
        // Delegates to the list fragment with no null check, so callers need initView to have run;
        // CartActivity's updateEditVisibility guards only this fragment itself.
        return listFragment.isSelectAll2();
    }

    /**
     * Switches both children, then asks the host to show cart_complete, which CartActivity's click
     * handler reads as edit mode so the next click calls exitEditMode.
     */
    public void enterEditMode() {
        listFragment.enterEditMode();
        settlementBar.enterEditMode();
        if (listener != null) {
            listener.setButtonText(R.string.cart_complete);
        }
    }

    public void exitEditMode() {
        listFragment.exitEditMode();
        settlementBar.exitEditMode();
        if (listener != null) {
            listener.setButtonText(R.string.cart_edit);
        }
    }

    public void reloadList() {
        if (listFragment != null) {
            listFragment.reloadCartList();
        }
    }


    @Override
    public void selectAll() {
        listFragment.selectAll();
    }

    @Override
    public void deselectAll() {
        listFragment.deselectAll();
    }

    @Override
    public void onSettlement(double total) {
        // Settlement is forwarded only when logged in; otherwise isLogin has just made the login
        // tip visible.
        if (isLogin()){
            listFragment.onSettlement(total);
        }
    }

    @Override
    public void confirmBatchDelete() {
        listFragment.confirmBatchDelete();
    }

    @Override
    public List<CartItemBean> getCartItems() {
        return listFragment.getItems();
    }

    /**
     * Edit mode is reported by the list fragment's isSelectAll.
     */
    @Override
    public boolean isEditMode() {
        return listFragment.isSelectAll();
    }

    @Override
    public void onSelectionChanged() {
        settlementBar.refresh();
    }

    @Override
    public void onCartDataChanged() {
        if (listener != null) {
            listener.onCartDataChanged();
        }
    }

    public void setListener(CartStateListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host; CartActivity implements them to drive its edit button.
     */
    public interface CartStateListener {
        void onCartDataChanged();

        void setButtonText(int text);

        void resetEditState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all three event subscriptions so their callbacks stop reaching this destroyed
        // fragment.
        SubscriptionUtils.unsubscribeQuietly(loginSubscription);
        SubscriptionUtils.unsubscribeQuietly(logoutSubscription);
        SubscriptionUtils.unsubscribeQuietly(cartNumSubscription);
    }
}
