/*
 * Lists the user's washing orders in a paged list screen backed by a MessagePresenter2, with rows
 * built by WashingListAdapter as CustomHolder instances. Each order is drawn through a
 * WashingCouponView, and tapping a row opens the order detail screen for that order number. The
 * token and the fixed type value are supplied through getToken and getType. When nothing comes
 * back, an icon and message are shown and the loading indicator is hidden.
 */
package com.valtelin.huifenxiang.product.washing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;
import com.valtelin.huifenxiang.product.washing.view.WashingCouponView;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import unnamed.ItemClick;
import unnamed.MessagePresenter2;
import unnamed.OrderInfo;
import unnamed.OrderStatus;

public class MyWashingListActivity extends MvpListActivity<MessagePresenter2, OrderInfo> implements ItemClick.OnItemClickListener {
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyWashingListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts right away on creation, after super.onCreate has run.
        onRefresh();
    }

    @Override
    public void createPresenter() {
        presenter = new MessagePresenter2();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        BaseRecyclerAdapter adapter = new WashingListAdapter(this);
        // The header is an empty spacer row whose height is 7dp converted to pixels and truncated,
        // e.g. density 1.5 gives 10.5, stored as 10 px.
        adapter.addHeader(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics())));
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.setNoMoreLayout(R.layout.view_no_more);
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider colour is transparent, so no divider line is visible between rows.
        return new DividerDecoration.Builder(this)
                .color(getResources().getColor(android.R.color.transparent))
                .radius(R.dimen.default_btn_radius)
                .build();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showEmptyState() {
        showEmptyWithIcon(R.drawable.ic_null_coupon, R.string.no_washing_coupon);
        hideLoading();
    }

    @Override
    public String getType() {
        // The type sent with each request is always the string "0".
        return String.valueOf(0);
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public void onItemClick(int position, OrderInfo item) {
        // Only the order number is passed on; the detail screen receives nothing else from the
        // row.
        WashingOrderDetailActivity.start(this, item.orderno);
    }

    class WashingListAdapter extends BaseRecyclerAdapter<OrderInfo> {
        public WashingListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomHolder(parent);
        }
    }

    public class CustomHolder extends BaseViewHolder {
        @BindView(R.id.washing_coupon_view)
        WashingCouponView mWashingCouponView;

        @Override
        public void setData(Object data) {
            // The cast assumes the adapter holds only OrderInfo items; any other object throws
            // ClassCastException.
            bindData((OrderInfo) data);
        }

        public CustomHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_washing);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(OrderInfo bean) {
            // The title is the shop name alone when itemname is null or empty, otherwise shopname
            // and itemname joined by a hyphen, e.g. A and B give A-B. Every row is shown as
            // PENDING_USE whatever the order holds.
            mWashingCouponView.updateCoupon(
                    bean.orderno,
                    TextUtils.isEmpty(bean.itemname) ? bean.shopname : bean.shopname + "-" + bean.itemname,
                    bean.expdate,
                    OrderStatus.PENDING_USE,
                    false);
        }
    }
}
