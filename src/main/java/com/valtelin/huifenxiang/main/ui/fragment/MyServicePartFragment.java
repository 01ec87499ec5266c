/*
 * Shows a panel of service entries and opens the matching screen on tap. Most entries go through
 * showFragment, which pushes a fragment onto the SupportActivity host when logged in and starts
 * LoginActivity otherwise. Welfare and travellers check login themselves and open an activity.
 * Gold shopping and the customer-service call never check login. No action resumes after login.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.daily.DailyRewardFragment;
import com.valtelin.huifenxiang.user.welfare.WelfareClubActivity;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.travelers.MyTravelersActivity;

import unnamed.BaseFragment4;
import unnamed.CartFragment;
import unnamed.CommonUtils;
import unnamed.DelegateHost;
import unnamed.FavoriteListFragment;
import unnamed.MyAppointmentFragment;
import unnamed.MyConcernFragment;
import unnamed.MyExposeFragment;
import unnamed.PageNavigator;

public class MyServicePartFragment extends BaseFragment4 {
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_service_part;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_welfare, R.id.tv_follow, R.id.tv_disclose, R.id.tv_gifts, R.id.tv_gold_shopping, R.id.tv_cart, R.id.tv_dates, R.id.tv_passenger, R.id.tv_like, R.id.tv_service})
    public void onClick(View view) {
        // Each branch either opens its screen or asks for login; there is no default case, so an
        // unknown id does nothing.
        switch (view.getId()) {
            case R.id.tv_welfare:
                //用户福利
                if (App.isLogin())
                    WelfareClubActivity.show(activity);
                else
                    requestLogin();
                break;
            case R.id.tv_follow://跳转我的关注页面
                // The fragment is built before the login check in showFragment and is simply
                // dropped when the user is logged out.
                MyConcernFragment myConcernFragment = MyConcernFragment.newInstance();
                showFragment(myConcernFragment);
                break;
            case R.id.tv_disclose:
                // 跳转到我的披露页面
                MyExposeFragment myExposeFragment = new MyExposeFragment();
                showFragment(myExposeFragment);
                break;

            case R.id.tv_gifts:
                // 每日礼物
                DailyRewardFragment dailyRewardFragment = new DailyRewardFragment();
                showFragment(dailyRewardFragment);
                break;
            case R.id.tv_gold_shopping://黄金商城
                // Opens without a login check, unlike most other entries.
                PageNavigator.openScreen2(getContext());
                break;
            case R.id.tv_cart://我的购物车
                CartFragment cartFragment = new CartFragment();
                showFragment(cartFragment);
                break;
            case R.id.tv_dates://我的约会信息
                MyAppointmentFragment myAppointmentFragment = new MyAppointmentFragment();
                showFragment(myAppointmentFragment);
                break;
            case R.id.tv_passenger://乘机人
                if (App.isLogin())
                    MyTravelersActivity.start(activity);
                else
                    requestLogin();
                break;
            case R.id.tv_like:
                FavoriteListFragment favoriteListFragment = new FavoriteListFragment();
                showFragment(favoriteListFragment);
                break;
            case R.id.tv_service:  //客服中心
                // Dials the fixed service number through CommonUtils.callPhone and works without a
                // session.
                CommonUtils.callPhone(activity, "4000000000");
                break;
        }
    }
    /**
     * The host activity must be a SupportActivity, otherwise the cast throws ClassCastException;
     * the check keeps every fragment-based entry behind login.
     */
    private void showFragment(DelegateHost fragment) {
        if (App.isLogin())
            ((SupportActivity) activity).startFragment(fragment);
        else
            requestLogin();
    }

    /**
     * Login is started with no request code, so finishing it returns to this screen without
     * opening the tapped entry.
     */
    private void requestLogin() {
        LoginActivity.startFromFragment(this);
    }
}
