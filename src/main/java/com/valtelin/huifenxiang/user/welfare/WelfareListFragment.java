/*
 * Shows a pull-to-refresh welfare list whose loading, sharing and status logic lives in a
 * presenter chosen by welfare type. The adapter reports row actions here through the
 * WelfareItemView callbacks, and these either open screens, run a function chosen by the item's
 * function type and parameter, or hand the item to the presenter. The presenter reports results
 * back through the ShareContract.View methods, which replace, append or update rows. A parent can
 * register an OnNoSelectListener, which receives the remaining list whenever the adapter reports
 * no selection.
 */
package com.valtelin.huifenxiang.user.welfare;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.WelfareListBean;
import unnamed.BaseMvpFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommodityLauncher;
import unnamed.CommonUtils;
import unnamed.DividerDecoration;
import unnamed.FunctionTypeFactory;
import unnamed.LoginEvent;
import unnamed.ShareContract;
import unnamed.SharePresenter;
import rx.Subscription;
import unnamed.SubscriptionUtils;
import unnamed.WebPageFragment;
import unnamed.WelfareFactory;
import unnamed.WelfareItemView;

public class WelfareListFragment extends BaseMvpFragment2<SharePresenter, WelfareListBean> implements WelfareItemView.OnItemActionListener, WelfareListAdapter.OnSelectChangeListener, ShareContract.View {

    /**
     * Only "welfare_type" is stored in the arguments; initPresenter reads it back together with
     * "proprieter_id".
     */
    public static WelfareListFragment newInstance(int welfareListType){
        WelfareListFragment f = new WelfareListFragment();
        Bundle args = new Bundle();
        args.putInt("welfare_type", welfareListType);
        f.setArguments(args);
        return f;
    }
    private Subscription loginSubscription;
    private OnNoSelectListener noSelectListener;

    @Override
    public void initPresenter() {
        // The factory picks the presenter from the id and the type, and the rest of this class
        // uses that presenter.
        presenter = WelfareFactory.create(getArguments().getString("proprieter_id"), getArguments().getInt("welfare_type"));
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new WelfareListAdapter(activity, this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration.Builder(activity)
                .color(getResources().getColor(R.color.transparent))//边框颜色
                .sizeRes(R.dimen.default_padding_small)//边框大小
                .build();
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        setBackgroundColor(activity.getResources().getColor(R.color.default_bg_color));
        getStateLayout().setEmptyViewId(R.layout.view_text_empty);
        setEmptyTip(0, R.string.empty_welfare);
        // Lists that cannot be shared get 10dp of extra top padding. Clipping is turned off so
        // rows can still draw inside that padding.
        if(!presenter.canShare()){
            getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(), getRecyclerView().getPaddingTop() + CommonUtils.dp2px(activity, 10), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
            getRecyclerView().setClipToPadding(false);
            getRecyclerView().setClipChildren(false);
        }
        initSwipeRefresh();
        setupListeners();

        // After a login event the state layout reloads after a delay of 200; the subscription is
        // released in onDestroy.
        loginSubscription = LoginEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onEvent((LoginEvent) o);
            }
            public void onEvent(LoginEvent loginEvent){
                getStateLayout().refreshAfter(200);
            }
        });
    }

    public void setOnNoSelectListener(OnNoSelectListener listener){
        // The listener is stored only when a presenter exists, and registering it also calls the
        // presenter's onShareCancel.
        if(presenter != null) {
            noSelectListener = listener;
            presenter.onShareCancel();
        }
    }

    @Override
    public void onNoSelect(List<WelfareListBean> noSelectList) {
        // Replaces the displayed items with the list it receives before forwarding that same list
        // to the parent listener.
        setItems(noSelectList);
        if(noSelectListener != null)
            noSelectListener.onNoSelect(noSelectList);
    }

    public OnekeyShare getOnekeyShare(){
        return presenter != null ? presenter.createShare() : null;
    }

    public boolean isSelectionEmpty(){
        // Despite its name, this returns true when there is no adapter or the adapter holds no
        // items at all; it does not check which items are selected.
        return getAdapter() == null || getAdapter().getData().size() == 0;
    }

    public void setEditStatus(boolean isEditStatus){
        if(getAdapter() != null && getAdapter() instanceof WelfareListAdapter)
            ((WelfareListAdapter) getAdapter()).setEditStatus(isEditStatus, getRecyclerView());
    }

    //--------WelfareItemView接口-------------------
    @Override
    public void onFunctionClick(WelfareListBean data) {
        // A function type of -1 or an empty parameter means the item has no action, so nothing
        // runs.
        if(data.getFunctionType() != -1 && !TextUtils.isEmpty(data.getFunctionParam()))
            FunctionTypeFactory.create(data.getFunctionType()).execute(activity, data.getFunctionParam());
    }

    @Override
    public void onDetailClick(WelfareListBean data) {
        ((SupportActivity)activity).startFragment(CommodityLauncher.newInstance(data.getItemId(), data.getItemName(), data.getType(), presenter.getShareType()));
    }

    @Override
    public void onItemClick(WelfareListBean data) {
        // Type 0 opens the item's URL in a web page. Type 1 is shared while its action status is 0
        // and otherwise runs its function. Any other type is ignored.
        switch (data.getType()) {
            case 0://url
                ((SupportActivity) activity).startFragment(WebPageFragment.newInstance(data.getUrl(), data.getTitle()));
                break;
            case 1:
                if(data.getActionStatus() == 0)
                    presenter.share(data);
                else if(data.getFunctionType() != -1 && !TextUtils.isEmpty(data.getFunctionParam()))
                    FunctionTypeFactory.create(data.getFunctionType()).execute(activity, data.getFunctionParam());
                break;
        }
    }

    @Override
    public void onUseClick(WelfareListBean data) {
        if(data.getFunctionType() != -1 && !TextUtils.isEmpty(data.getFunctionParam())) {
            // The row is marked with status 1 and redrawn before the function runs, so it already
            // shows the new status when the action starts.
            int position = getData().indexOf(data);
            data.setStatus(1);
            updateItem(data, position);
            FunctionTypeFactory.create(data.getFunctionType()).execute(activity, data.getFunctionParam());

        }
    }

    @Override
    public void onReceiveClick(WelfareListBean data) {
        if(data.getFunctionType() != -1 && !TextUtils.isEmpty(data.getFunctionParam())) {
            int position = getData().indexOf(data);
            // This path sets status 4 instead of the status 1 that onUseClick sets.
            data.setStatus(4);
            updateItem(data, position);
            FunctionTypeFactory.create(data.getFunctionType()).execute(activity, data.getFunctionParam());

        }
    }

    @Override
    public void onShareClick(WelfareListBean data) {
        presenter.onPrepareShare(data);
    }

    @Override
    public boolean needLogin() {
        return presenter.needLogin();
    }

    @Override
    public void updateItem(WelfareListBean date, int position) {
        if(getAdapter() != null)
            getAdapter().update(date, position);
    }

    @Override
    public List<WelfareListBean> getData() {
        // Without an adapter this returns a new empty list, so callers such as indexOf need no
        // null check; items added to that list are not kept.
        return getAdapter() != null ? getAdapter().getData() : new ArrayList<WelfareListBean>();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return new AlertDialog.Builder(activity);
    }

    @Override
    public int getStatusTextRes(int sts) {
        return presenter.getCouponStatusText(sts);
    }

    @Override
    public boolean isStatusVisible(int sts) {
        return presenter.hasMore(sts);
    }

    @Override
    public void goToLogin() {
        LoginActivity.launch(activity);
    }

    //--------ShareContract.View-------------------
    @Override
    public void navigateToLogin() {
        goToLogin();
    }

    @Override
    public void showBindDialog(WelfareListBean data) {
        getDialogBuilder().setMessage(R.string.welfare_bind_tip).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onShareSuccess(WelfareListBean data) {
        // Finds the row again by indexOf, which matches by equals, and redraws it with the updated
        // item.
        updateItem(data, getData().indexOf(data));
    }

    @Override
    public void showLoadError(String msg) {
        // A load failure replaces the list with the empty state showing the message, whereas a
        // load-more failure only shows the message and keeps the rows already loaded.
        showEmptyState(msg);
    }

    @Override
    public void showWelfareList(List<WelfareListBean> list) {
        setItems(list);
    }

    @Override
    public void showLoadMoreError(String msg) {
        showMessage(msg);
    }

    @Override
    public void appendWelfareList(List<WelfareListBean> list) {
        // Adds the next page after the current rows, while showWelfareList replaces all rows.
        appendItems(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubscriptionUtils.unsubscribeQuietly(loginSubscription);
    }

    public interface OnNoSelectListener{
        void onNoSelect(List<WelfareListBean> noSelectList);
    }
}
