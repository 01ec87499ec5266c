/*
 * Hosts a welfare list and toggles it between a browsing mode and an edit mode, each with its own
 * bottom bar. A WelfareListFragment of type 1 is placed in the container, and the toolbar edit
 * button, the back key and the list's empty-selection callback all switch modes through
 * setEditMode. The current mode is not kept in a field: it is read back from the edit button's
 * text. While the fragment is shown, an event subscription refreshes the list, and it is dropped
 * again in onHide.
 */
package com.valtelin.huifenxiang.user.welfare;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valtelin.huifenxiang.R;

import java.util.List;

import rx.functions.Action1;
import unnamed.WelfareListBean;
import unnamed.BaseFragment;
import unnamed.BaseToolbarFragment;
import unnamed.BottomDialog;
import unnamed.EventBusHelper;
import unnamed.AddCouponDialog;
import unnamed.CommonUtils;
import rx.Subscription;

/**
 * 福利中心
 */
public class WelfareHomeFragment extends BaseToolbarFragment implements WelfareListFragment.OnNoSelectListener{
    Unbinder unbinder;

    @BindView(R.id.ll_edit_status)
    LinearLayout mLlEditStatus;
    @BindView(R.id.ll_no_edit_status)
    LinearLayout mLlNoEditStatus;
    @BindView(R.id.rl_bottom_bar)
    FrameLayout mRlBottomBar;

    private WelfareListFragment listFragment;
    private BottomDialog couponDialog;
    private TextView mBtnEdit;
    private Animation fadeInAnim;
    /**
     * Set only by the toolbar navigation click; onBackPressed reads it once, resets it and skips
     * the edit-mode check.
     */
    private boolean forceExit;
    /**
     * Held between onShow and onHide so the event subscription can be released when the page is
     * hidden.
     */
    private Subscription subscription;

    public static BaseFragment newInstance(){
        return new WelfareHomeFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.welfare_home_title;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        listFragment = WelfareListFragment.newInstance(1);
        // Moves the bottom bar to the front of its parent's drawing order, so sibling views such
        // as the fragment container do not cover it.
        mRlBottomBar.bringToFront();
        // commitNow attaches the list synchronously, so listFragment is in place as soon as this
        // method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, listFragment).commitNow();
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceExit = true;
                finish();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // A new subscription is made on every show; on each event it calls
        // EventBusHelper.unregister and then reloads the list.
        subscription = EventBusHelper.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onEvent((EventBusHelper) o);
            }
            public void onEvent(EventBusHelper welfareAddSuccessEvent){
                EventBusHelper.unregister();
                if(listFragment != null)
                    listFragment.onRefresh();
            }
        });
    }

    @Override
    public void onHide() {
        super.onHide();
        if(subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        listFragment.onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welfare_home;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_edit_button;
    }

    @Override
    protected void initMenu(Menu menu) {
        // mBtnEdit stays null until the menu is built, which is why onNoSelect checks it before
        // use.
        mBtnEdit = (TextView) menu.findItem(R.id.action_btn).getActionView().findViewById(R.id.tv_button);
        mBtnEdit.setTextColor(activity.getResources().getColor(R.color.default_text_grey));
        mBtnEdit.setText(R.string.welfare_no_edit_status_tip);
        fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_view_fade_in);
        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode switches are ignored while the list has no items. The button text decides
                // the direction: if it shows the edit tip, edit mode ends with 0dp list padding;
                // otherwise edit mode starts with 10dp bottom padding.
                if(listFragment != null && !listFragment.isSelectionEmpty()) {
                    if (mBtnEdit.getText().toString().equals(getResources().getString(R.string.welfare_edit_status_tip))) {
                        setEditMode(mBtnEdit, R.string.welfare_no_edit_status_tip, false, CommonUtils.dp2px(activity, 0));
                    } else {
                        setEditMode(mBtnEdit, R.string.welfare_edit_status_tip, true, CommonUtils.dp2px(activity, 10));
                    }
                }
            }
        });
        super.initMenu(menu);
    }

    /**
     * Shows exactly one of the two bottom bars and fades it in, tells the list adapter which mode
     * is active, and sets only the RecyclerView's bottom padding, keeping the other three sides.
     */
    private void setEditMode(TextView mBtnEdit, @StringRes int titleRes, boolean isEditStatus, int paddingBottom) {
        mBtnEdit.setText(titleRes);
        mLlNoEditStatus.setVisibility(isEditStatus ? View.GONE : View.VISIBLE);
        mLlEditStatus.setVisibility(!isEditStatus ? View.GONE : View.VISIBLE);
        //清除动画
        mLlEditStatus.clearAnimation();
        mLlNoEditStatus.clearAnimation();
        if(isEditStatus)
            mLlEditStatus.startAnimation(fadeInAnim);
        else
            mLlNoEditStatus.startAnimation(fadeInAnim);
        //更新列表样式
        listFragment.setEditStatus(isEditStatus);
        RecyclerView recyclerView = listFragment.getRecyclerView();
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), paddingBottom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_delete, R.id.tv_add_coupon, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // The delete button does not remove anything here; it registers this fragment as
                // the list's no-selection listener, and that registration also calls the
                // presenter's onShareCancel.
                if (listFragment != null)
                    listFragment.setOnNoSelectListener(this);
                break;
            case R.id.tv_add_coupon:
                showCouponDialog();
                break;
            case R.id.tv_share:
                share();
                break;
        }
    }

    public void share() {
        if (listFragment != null) {
            OnekeyShare oks = listFragment.getOnekeyShare();
            if (oks != null) {
                oks.setSite(getString(R.string.app_name));
                oks.show(activity);
            }
        }
    }

    private void showCouponDialog() {
        // The dialog is created on first use and reused afterwards.
        if (couponDialog == null)
            couponDialog = new AddCouponDialog(activity);
        couponDialog.show();
    }

    @Override
    public void onNoSelect(List<WelfareListBean> noDeleteList) {
        if (mBtnEdit != null && (noDeleteList == null || noDeleteList.size() == 0)) {
            setEditMode(mBtnEdit, R.string.welfare_no_edit_status_tip, false, CommonUtils.dp2px(activity, 15));
        }
    }

    /**
     * Back handling runs in this order: a pending forceExit goes straight to the default handling;
     * otherwise, while in edit mode, the first back press only leaves edit mode and is consumed.
     */
    @Override
    public boolean onBackPressed() {
        boolean consumed;
        if(forceExit) {
            forceExit = false;
            consumed = super.onBackPressed();
        }else{
            if (mBtnEdit.getText().toString().equals(getResources().getString(R.string.welfare_edit_status_tip))) {
                setEditMode(mBtnEdit, R.string.welfare_no_edit_status_tip, false, CommonUtils.dp2px(activity, 0));
                consumed = true;
            } else {
                consumed = super.onBackPressed();
            }
        }
        return consumed;
    }
}
