/*
 * Shows the user's wallet balance, invited-people count and invite code from an AccountInfo. The
 * data comes from the fragment arguments, or from UserServiceClient when no argument was given.
 * onActivityCreated chooses between showing the passed bean and fetching one. A successful fetch
 * stores the bean in balanceBean and then fills the views through showBalance. Clicks open the
 * rules page, withdrawal, balance details, invited people or invite sharing. Withdrawal is started
 * for result with request code 1, and an OK result with that code triggers a fresh fetch.
 */
package com.valtelin.huifenxiang.user.property;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.invite.InviteCodeShareActivity;

import unnamed.AccountInfo;
import unnamed.BalanceDetailFragment;
import unnamed.BaseToolbarFragment;
import unnamed.CommonUtils;
import unnamed.InvitedPeopleFragment;
import unnamed.RequestApi2;
import unnamed.ResultObserver;
import unnamed.UserServiceClient;
import unnamed.WebPageFragment;
import unnamed.WithdrawalFragment;
import unnamed.WithdrawalParams;

public class MyBalanceFragment extends BaseToolbarFragment {

    @BindView(R.id.tv_invited_people)
    TextView mTvInvitedPeople;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.piv_invite_code)
    PrefItemView mPivInviteCode;
    @BindView(R.id.ll_null_view)
    View mLlNullView;

    Unbinder unbinder;

    /**
     * Replaced with a new UserServiceClient on every loadBalance call.
     */
    private RequestApi2 presenter;
    /**
     * Null until the argument or a successful fetch supplies it; onClick checks it before opening
     * the rules or withdrawal screens.
     */
    private AccountInfo balanceBean;

    /**
     * The bean travels as a parcelable under key "bean"; passing null makes onActivityCreated
     * fetch the balance instead.
     */
    public static MyBalanceFragment newInstance(AccountInfo bean) {
        MyBalanceFragment fragment = new MyBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_balance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            balanceBean = bundle.getParcelable("bean");
        }

        // Example: newInstance(null) leaves balanceBean null, so the balance is requested;
        // newInstance(bean) renders at once with no request.
        if (balanceBean == null) {
            loadBalance();
        } else {
            showBalance();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.balance_des_title;
    }

    @Override
    protected void onRetry2() {
        loadBalance();
    }

    private void loadBalance() {
        presenter = new UserServiceClient();
        // A logged-out user is sent to login and no request is made.
        if(!App.isLogin()){
            LoginActivity.startFromFragment(this);
        }else{
            presenter.getWalletDes(new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    onBalanceLoaded((AccountInfo) o);
                }

                @Override
                public void onError(Throwable e) {
                    // The callback can arrive after the fragment is detached, when getContext()
                    // would return null and the page views are gone.
                    if (isAdded()) {
                        showErrorPage();
                        hideLoading();

                        CommonUtils.toast(getContext(), e.getMessage());
                    }
                }

                public void onBalanceLoaded(AccountInfo balanceBean) {
                    if (isAdded()) {
                        hideLoading();
                        // A null result is treated like a failed request and shows the error page.
                        if (balanceBean == null) {
                            showErrorPage();
                        } else {
                            showContent();
                            // Qualified with MyBalanceFragment.this because the parameter shadows
                            // the field.
                            MyBalanceFragment.this.balanceBean = balanceBean;
                            showBalance();
                        }
                    }
                }
            });

        }
    }

    private void showBalance() {
        mTvInvitedPeople.setText(getResources().getString(R.string.balance_invited_people, balanceBean.getRecommendnumber()));
        mTvBalance.setText("¥ " + CommonUtils.formatMoney(balanceBean.getTotalbrokerage()));
        mPivInviteCode.setRightText(balanceBean.getInvitationcode());
        // The recommend number is a string: an empty value or a parsed value of zero or less shows
        // the empty view. For example, "0" shows it and "3" hides it.
        if(TextUtils.isEmpty(balanceBean.getRecommendnumber()) || Integer.parseInt(balanceBean.getRecommendnumber()) <= 0){
            mLlNullView.setVisibility(View.VISIBLE);
        }else{
            mLlNullView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the withdrawal screen launched in onClick, so a completed
        // withdrawal refreshes the shown balance.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            showLoading();
            loadBalance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.tv_rules, R.id.piv_balance_withdrawal, R.id.piv_balance_details, R.id.piv_my_invite_people, R.id.btn_how_to, R.id.iv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rules:
                //邀请规则
                if (balanceBean == null
                        || TextUtils.isEmpty(balanceBean.getRewardrule())) {
                    break;
                }
                startFragment(WebPageFragment.newInstance(balanceBean.getRewardrule(),
                        getResources().getString(R.string.balance_invite_rules)));
                break;
            case R.id.piv_balance_withdrawal:
                //余额提现
                if (balanceBean != null) {
                    // Passes the current total brokerage and 0.0 to the withdrawal screen; the
                    // result comes back to onActivityResult with code 1.
                    startFragmentForResult(WithdrawalFragment.newInstance(WithdrawalParams.of(balanceBean.getTotalbrokerage(), 0.0)), 1);
                }
                break;
            case R.id.piv_balance_details:
                //余额详情
                startFragment(new BalanceDetailFragment());
                break;
            case R.id.piv_my_invite_people:
                //我邀请的用户
                startFragment(new InvitedPeopleFragment());
                break;
            case R.id.btn_how_to:
                //如何邀请好友
                InviteCodeShareActivity.start(activity);
                break;
            default:
                break;
        }
    }


}
