/*
 * Shows the user's gold balance above an embedded coupon list fragment and opens a rules web page
 * on request. Once the view exists, the bound views are attached and the child list fragment is
 * looked up. When the activity is created, a progress state is shown and the list is asked to
 * refresh. Results arrive through onGoldLoaded or onGoldLoadFailed, which switch to content or to
 * an error page and store the rules URL that the explanation click needs.
 */
package com.valtelin.huifenxiang.user.property;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.BaseToolbarFragment;
import unnamed.GoldVoucherBean;
import unnamed.WebPageFragment;

/**
 * 我的金币
 */

public class MyGoldFragment extends BaseToolbarFragment {



    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;

    Unbinder unbinder;

    /**
     * Null if the child fragment manager holds no fragment with id fragment_list, so each refresh
     * call checks it first.
     */
    private GoldToCouponListFragment couponListFragment;

    /**
     * Stays null until a non-null bean is loaded, and until then a click on the explanation view
     * does nothing.
     */
    private String ruleUrl; // 使用规则网页

    @Override
    protected int getTitleRes() {
        return R.string.gold_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_gold;
    }

    @Override
    protected void onRetry2() {
        if(couponListFragment != null){
            couponListFragment.refresh();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        unbinder = ButterKnife.bind(this, view);

        couponListFragment = (GoldToCouponListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_list);
    }

    public void setGoldNum(String num){
        mTvGoldNum.setText(num);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showProgress();
        if(couponListFragment != null){
            couponListFragment.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings; a second unbind throws, because the binder treats a
        // null fragment reference as already cleared.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_use_explain)
    public void onClick() {
        if(ruleUrl != null) {
            ((SupportActivity) activity)
                    .startFragment(WebPageFragment.newInstance(ruleUrl, "金币使用规则"));
        }
    }

    public void onGoldLoadFailed() {
        showErrorPage();
    }

    public void onGoldLoaded(GoldVoucherBean myGoldBean){

        // A null bean is handled as a failure and shows the same error page as onGoldLoadFailed.
        if(myGoldBean == null){
            showErrorPage();
        }else {
            showContent();
            mTvGoldNum.setText(myGoldBean.getMygold());
            ruleUrl = myGoldBean.getGoldrule();
        }

    }
}
