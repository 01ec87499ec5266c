/*
 * Shows four order-status shortcuts with badge counts and opens the order list or the pending-use
 * screen on tap. refreshOrderCount either asks OrderApiImpl for counts using the session token or
 * sets every badge to zero. A tap made while logged out records the chosen tab in
 * selectedOrderType and starts LoginActivity. onActivityResult then opens the order list at that
 * tab, or with no tab when the value is -1.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.ImageTextBadgeView;
import com.valtelin.huifenxiang.order.PendingUseOrderActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import unnamed.BaseFragment4;
import unnamed.FilmApi;
import com.valtelin.huifenxiang.order.MyOrderActivity;
import unnamed.OrderApiImpl;
import unnamed.OrderCountBean;
import unnamed.ResultObserver;

public class MyOrderPartFragment extends BaseFragment4 implements View.OnClickListener{
    Unbinder unbinder;
    @BindView(R.id.itdv_pending_pay)
    ImageTextBadgeView mItdvPendingPay;
    @BindView(R.id.itdv_pending_use)
    ImageTextBadgeView mItdvPendingUse;
    @BindView(R.id.itdv_pending_deliver)
    ImageTextBadgeView mItdvPendingDeliver;
    @BindView(R.id.itdv_pending_receipt)
    ImageTextBadgeView mItdvPendingReceipt;
    /**
     * Created in initView, so fetchOrderCount must not run before the view is set up.
     */
    private FilmApi orderCountPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this,view);
        orderCountPresenter = new OrderApiImpl();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_part;
    }

    /**
     * -1 means "no tab" and makes a replayed login open the plain order list.
     */
    private int selectedOrderType = -1;


    @OnClick({R.id.piv_my_order, R.id.itdv_pending_pay, R.id.itdv_pending_use, R.id.itdv_pending_deliver, R.id.itdv_pending_receipt})
    @Override
    public void onClick(View v) {
        // Starting a screen from a detached or finishing host would fail, so taps are ignored in
        // that state.
        if (getActivity() == null || getActivity().isFinishing()) return;

        switch (v.getId()) {
            case R.id.piv_my_order:
                // This case does not reset selectedOrderType, so a replayed login opens whatever
                // tab an earlier tap left, for example tab 3 after a tap on pending receipt.
                if (App.isLogin())
                    MyOrderActivity.start(getActivity());
                else
                    LoginActivity.startFromFragment(this);
                break;
            case R.id.itdv_pending_pay:
                // Types 1, 2 and 3 go to MyOrderActivity.startWithTab for pending pay, deliver
                // and receipt. The type is set before the login check so a replay can use it.
                selectedOrderType = 1;
                if (!App.isLogin())
                    LoginActivity.startFromFragment(this);
                else MyOrderActivity.startWithTab(getActivity(), selectedOrderType);
                break;
            case R.id.itdv_pending_use:
                //待使用订单触发动作不一致
                selectedOrderType = -1;
                if (!App.isLogin())
                    LoginActivity.startFromFragment(this);
                else PendingUseOrderActivity.show(getActivity());
                break;
            case R.id.itdv_pending_deliver:
                selectedOrderType = 2;
                if (!App.isLogin())
                    LoginActivity.startFromFragment(this);
                else MyOrderActivity.startWithTab(getActivity(), selectedOrderType);
                break;
            case R.id.itdv_pending_receipt:
                selectedOrderType = 3;
                if (!App.isLogin())
                    LoginActivity.startFromFragment(this);
                else MyOrderActivity.startWithTab(getActivity(), selectedOrderType);
                break;
        }
    }

    public void refreshOrderCount() {
        if (App.isLogin())
            fetchOrderCount();
        else
            clearOrderCount();
    }

    public void fetchOrderCount() {

        // The token goes with the request, and onError is empty, so a failed call leaves the
        // badges at their previous counts.
        orderCountPresenter.getOrderCount(App.getToken(),new ResultObserver() {
            @Override
            public void onNext(Object t) {
                updateCounts((OrderCountBean) t);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void updateCounts(OrderCountBean orderCountBean) {
                // The response may come back after the fragment is removed, and writing to its
                // views then is skipped.
                if (!isAdded()) return;

                mItdvPendingPay.setBadgeCount(orderCountBean.getPendingPay());
                mItdvPendingUse.setBadgeCount(orderCountBean.getPendingUse());
                mItdvPendingDeliver.setBadgeCount(orderCountBean.getPendingDeliver());
                mItdvPendingReceipt.setBadgeCount(orderCountBean.getPendingReceipt());
            }
        });
    }

    /**
     * Used for the logged-out state, so badges never show counts left over from an earlier
     * session.
     */
    public void clearOrderCount() {
        mItdvPendingPay.setBadgeCount(0);
        mItdvPendingUse.setBadgeCount(0);
        mItdvPendingDeliver.setBadgeCount(0);
        mItdvPendingReceipt.setBadgeCount(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 200 with RESULT_OK resumes navigation; the type chosen before login
        // picks the tab.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (selectedOrderType < 0)
                MyOrderActivity.start(getActivity());
            else
                MyOrderActivity.startWithTab(getActivity(), selectedOrderType);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showLoggedOut() {
        clearOrderCount();
    }

    public void showLoggedIn() {
        fetchOrderCount();
    }
}
