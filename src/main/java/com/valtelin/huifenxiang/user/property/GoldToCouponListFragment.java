/*
 * Gold-bean and voucher results arrive through the GoldBeanView callbacks. Gold info and its load
 * failure go up to the parent page. The first voucher page goes to the base list's
 * showSuggestions, and further pages go to showHistory. A finished exchange updates the parent's
 * gold count. initPresenter must set presenter before any load or tap, because both onLoadMore and
 * every exchange button call through it.
 */
package com.valtelin.huifenxiang.user.property;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.BaseMvpFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.GoldBeanContract;
import unnamed.GoldBeanPresenter;
import unnamed.GoldVoucherBean;
import unnamed.VoucherBean;

/**
 * The coupons gold beans buy, in MyGoldFragment (fragment_list): the beans go to the page above,
 * a tapped coupon is exchanged.
 */
public class GoldToCouponListFragment extends BaseMvpFragment2<GoldBeanPresenter, VoucherBean>
        implements GoldBeanContract.GoldBeanView {

    @Override
    public void initPresenter() {
        presenter = new GoldBeanPresenter();
    }

    /**
     * Public way to run the base class's onRefresh.
     */
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Each further page is requested with the same presenter.loadData call, and the presenter
        // answers through the callbacks below.
        presenter.loadData();
    }

    /**
     * The cast requires this fragment to be nested in a MyGoldFragment; any other parent throws
     * ClassCastException on the first callback.
     */
    private MyGoldFragment page() {
        return (MyGoldFragment) getParentFragment();
    }

    @Override
    public void showBeanInfo(GoldVoucherBean bean) {
        page().onGoldLoaded(bean);
    }

    @Override
    public void showLoadError(String msg) {
        // A failed gold load is only reported to the parent; msg is not shown here.
        page().onGoldLoadFailed();
    }

    @Override
    public void showVoucherList(List<VoucherBean> list) {
        showSuggestions(list);
    }

    @Override
    public void showMoreVouchers(List<VoucherBean> list) {
        showHistory(list);
    }

    @Override
    public void showLoadMoreError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showRedeemed(String gold) {
        // The presenter hands back the new gold total as a string, and the parent shows it before
        // the toast confirms the exchange.
        page().setGoldNum(gold);
        CommonUtils.showToast(getContext(), R.string.gold_exchanged);
    }

    @Override
    public BaseRecyclerAdapter<VoucherBean> createAdapter() {
        return new VoucherAdapter(getContext());
    }

    class VoucherAdapter extends BaseRecyclerAdapter<VoucherBean> {
        VoucherAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<VoucherBean>(parent, R.layout.item_gold_coupon) {
                @Override
                public void setData(final VoucherBean voucher) {
                    ((TextView) findView(R.id.tv_coupon_value)).setText(getString(R.string.price, voucher.getDiscountVo()));
                    // Each bind sets a new listener that captures this row's voucher, so a
                    // recycled row always exchanges the voucher it currently shows.
                    findView(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.redeemVoucher(voucher.getVoucherid());
                        }
                    });
                }
            };
        }
    }
}
