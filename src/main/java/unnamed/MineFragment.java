/*
 * Shows the account page by coordinating three child fragments declared in its layout: info,
 * property and order. Login and logout events switch the info and order parts between their
 * logged-in and logged-out views. Each time the page is shown, it refreshes those parts and asks
 * the BalancePresenter for the balance, and the result arrives in onResult. The two event
 * subscriptions are opened in initView and released in onDestroy.
 */
package unnamed;

import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.fragment.MyInfoPartFragment;
import com.valtelin.huifenxiang.main.ui.fragment.MyOrderPartFragment;
import com.valtelin.huifenxiang.main.ui.fragment.MyPropertyPartFragment;
import rx.Subscription;
import rx.functions.Action1;

public class MineFragment extends PresenterFragment<BalancePresenter> implements Callbacks2.Listener {

    private MyInfoPartFragment infoFragment;
    private MyPropertyPartFragment propertyFragment;
    private MyOrderPartFragment orderFragment;

    private Subscription loginSubscription, logoutSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // A child lookup returns null when the layout lacks that fragment, which is why every
        // later use checks for null.
        infoFragment = (MyInfoPartFragment) getChildFragmentManager().findFragmentById(R.id.fragment_info);
        propertyFragment = (MyPropertyPartFragment) getChildFragmentManager().findFragmentById(R.id.fragment_property);
        orderFragment = (MyOrderPartFragment) getChildFragmentManager().findFragmentById(R.id.fragment_order);

        // The raw Action1 hands over an Object that is cast to the event type. Only the order and
        // info parts react; the property part does not.
        this.loginSubscription = LoginEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLogin((LoginEvent) o);
            }

            public void onLogin(LoginEvent loginEvent) {
                if (orderFragment != null) orderFragment.showLoggedIn();
                if (infoFragment != null) infoFragment.showLoggedIn();
            }
        });

        this.logoutSubscription = LogoutEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLogout((LogoutEvent) o);
            }

            public void onLogout(LogoutEvent loginOutEvent) {
                if (orderFragment != null) orderFragment.showLoggedOut();
                if (infoFragment != null) infoFragment.showLoggedOut();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends both event subscriptions so their callbacks no longer run after the fragment is
        // destroyed.
        SubscriptionUtils.unsubscribeQuietly(loginSubscription);
        SubscriptionUtils.unsubscribeQuietly(logoutSubscription);
    }


    @Override
    public void createPresenter() {
        presenter = new BalancePresenter();
    }

    @Override
    public void onResult(AccountInfo balanceBean) {
        if(infoFragment!=null){
            infoFragment.updateInviteInfo(balanceBean.getInvitationaward(),balanceBean.getMembernumber());
        }
        if (propertyFragment != null)
            propertyFragment.setBalance(balanceBean);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (orderFragment != null) orderFragment.refreshOrderCount();
        if (infoFragment != null) infoFragment.updateView();
        // The status bar's light flag is switched off while the page is shown and switched back on
        // in onHide.
        presenter.fetchBalance();
        StatusBarUtils.setLightStatusBar(activity, false);
    }


    @Override
    public void onHide() {
        super.onHide();
        StatusBarUtils.setLightStatusBar(activity, true);
    }
}
