/*
 * Shows the account balance, coupon count, red-packet amount and gold, and opens the matching
 * detail screen on tap. Every tap checks the login state first; while logged out it only starts
 * LoginActivity, and no action resumes afterwards. setBalance fills the four labels and keeps the
 * AccountInfo, which the balance tap then passes to MyBalanceFragment.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.property.MyBalanceFragment;
import com.valtelin.huifenxiang.user.property.MyCouponsActivity;
import com.valtelin.huifenxiang.user.property.MyGoldFragment;

import unnamed.AccountInfo;
import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.MyRedPacketFragment;

public class MyPropertyPartFragment extends BaseFragment {
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_red_packet)
    TextView mTvRedPacket;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    Unbinder unbinder;

    /**
     * Stays null until setBalance runs, so a balance tap before that passes null to
     * MyBalanceFragment.newInstance.
     */
    private AccountInfo balanceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_property_part;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_balance, R.id.ll_coupon, R.id.ll_red_packet, R.id.ll_gold})
    public void onClick(View view) {
        // One login check covers all four entries, so the switch below runs only with a session.
        if (!App.isLogin()) {
            requestLogin();
            return;
        }

        switch (view.getId()) {
            case R.id.ll_balance:
                ((SupportActivity) activity).startFragment(
                        MyBalanceFragment.newInstance(balanceBean));
                break;

            case R.id.ll_coupon:
                MyCouponsActivity.start(activity);
                break;

            case R.id.ll_red_packet:
                ((SupportActivity) activity)
                        .startFragment(new MyRedPacketFragment());
                break;

            case R.id.ll_gold:
                ((SupportActivity) activity)
                        .startFragment(new MyGoldFragment());
                break;
        }
    }

    private void requestLogin() {
        LoginActivity.startFromFragment(this);
    }


    /**
     * Writes the four labels in one place, in the same order as the parameters.
     */
    private void setPropertyTexts(String balance, String coupon, String redPacket, String gold) {
        mTvBalance.setText(balance);
        mTvCoupon.setText(coupon);
        mTvRedPacket.setText(redPacket);
        mTvGold.setText(gold);
    }

    public void setBalance(AccountInfo balance) {
        this.balanceBean = balance;
        // Balance and red packet go through formatAmount, the coupon count becomes a decimal
        // string, and gold is shown unchanged; a null balance argument throws at the first getter.
        setPropertyTexts(CommonUtils.formatAmount(balance.getTotalbrokerage()),
                String.valueOf(balance.getVouchernumber()),
                CommonUtils.formatAmount(balance.getRedpacket()),
                balance.getMygold());
    }
}
