/*
 * A vertical LinearLayout that inflates the deal-detail layout into itself and fills its rows from
 * order data. The constructor must run first: it inflates the layout and then binds the fields,
 * and every method below relies on those fields being non-null. setDealDetail writes the fixed
 * rows and hides optional ones whose value is empty. addChildOrders and addMoreMsg append rows
 * built from one shared item layout. showPlaceHolder swaps the price block for a placeholder view.
 */
package com.valtelin.huifenxiang.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import unnamed.CommonUtils;
import unnamed.InvoiceInfo;
import unnamed.VoucherBean;

/**
 * Shows the details of an order deal: number, time, price, vouchers and child orders.
 */
public class OrderDealView extends LinearLayout {

    /**
     * ButterKnife.bind fills each field below from the inflated layout by its view id, so the
     * fields are null before binding and after unbinding.
     */
    @BindView(R.id.lte_order_time)
    LeftTextEdit mLteOrderTime;
    @BindView(R.id.lte_invoice)
    LeftTextEdit lteInvoice;
    @BindView(R.id.lte_remark)
    LeftTextEdit lteRemark;
    @BindView(R.id.lte_order_count)
    LeftTextEdit mLteOrderCount;
    @BindView(R.id.lte_order_freight)
    LeftTextEdit mLteOrderFreight;
    @BindView(R.id.lte_order_price)
    LeftTextEdit mLteOrderPrice;
    @BindView(R.id.tv_order_paid)
    TextView mTvOrderPaid;
    @BindView(R.id.lte_order_no)
    LeftTextEdit mLteOrderNo;
    @BindView(R.id.lte_discount_vo)
    LeftTextEdit mLteDiscountVo;
    @BindView(R.id.lte_cash_vo)
    LeftTextEdit mLteCashVo;
    @BindView(R.id.lte_hongbao)
    LeftTextEdit mLteHongbao;
    @BindView(R.id.ll_price_msg)
    LinearLayout mLlPriceMsg;
    @BindView(R.id.fl_msg_placeholder)
    View mFlPlaceHolder;
    @BindView(R.id.ll_child_orders)
    LinearLayout mLlChildOrders;
    @BindView(R.id.ll_more_msg)
    LinearLayout mLlMoreMsg;

    public OrderDealView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        // Passing true attaches the inflated layout to this view, so ButterKnife.bind on the next
        // line can find its ids; binding before inflating would fail, because the ids would not
        // exist yet.
        LayoutInflater.from(context).inflate(R.layout.view_deal_detail, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Short form without invoice, remark or freight. It passes null for the first two and "-1" as
     * freight, which the full overload reads as negative, so the invoice, remark and freight rows
     * are all hidden.
     */
    public void setDealDetail(String orderNo, String ordertime, int cpamount
            , float sumprice, float price, VoucherBean voucherBean, String hongbao) {
        setDealDetail(orderNo, ordertime, null, null, cpamount, "-1"
                , sumprice, price, voucherBean, hongbao);
    }

    /**
     * The order number, invoice and remark rows are hidden when their text is null or empty. The
     * voucher and hongbao rows always stay visible and fall back to "-¥ 0". Prices go through
     * CommonUtils.formatPrice before the R.string.price or R.string.paid format, while freight is
     * inserted as given.
     */
    public void setDealDetail(String orderNo, String ordertime, InvoiceInfo invoiceBean, String remark, int cpamount, String freight
            , float sumprice, float price, VoucherBean voucherBean, String hongbao) {
        if (TextUtils.isEmpty(orderNo)) {
            mLteOrderNo.setVisibility(GONE);
        } else {
            mLteOrderNo.setText(orderNo);
            mLteOrderNo.setVisibility(VISIBLE);
        }
        mLteOrderTime.setText(ordertime);
        if (invoiceBean == null || TextUtils.isEmpty(invoiceBean.getInvoicetitle())) {
            lteInvoice.setVisibility(GONE);
        } else {
            lteInvoice.setText(invoiceBean.getInvoicetitle());
            lteInvoice.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(remark)) {
            lteRemark.setVisibility(GONE);
        } else {
            lteRemark.setText(remark);
            lteRemark.setVisibility(VISIBLE);
        }
        mLteOrderCount.setText(String.valueOf(cpamount));
        mLteOrderPrice.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(sumprice)));
        // A negative freight (such as "-1") hides the freight row
        if (TextUtils.isEmpty(freight) || 0f > Float.parseFloat(freight)) {
            mLteOrderFreight.setVisibility(GONE);
        } else {
            // Example: freight "8" parses to 8.0, which is not below zero, so the row shows
            // R.string.price filled with "8". Freight "0" is also shown. A non-numeric string
            // makes Float.parseFloat throw NumberFormatException.
            mLteOrderFreight.setVisibility(VISIBLE);
            mLteOrderFreight.setText(getContext().getString(R.string.price, freight));
        }
        mLteOrderPrice.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(sumprice)));
        mTvOrderPaid.setText(getContext().getString(R.string.paid, CommonUtils.formatPrice(price)));
        // A null voucherBean or an empty amount gives "-¥ 0", so the row never shows blank. The
        // amount string is appended unformatted.
        if (voucherBean != null && !TextUtils.isEmpty(voucherBean.getDiscountVo())) {
            mLteDiscountVo.setText("-¥ " + voucherBean.getDiscountVo());
        } else {
            mLteDiscountVo.setText("-¥ 0");
        }
        if (voucherBean != null && !TextUtils.isEmpty(voucherBean.getCashVo())) {
            mLteCashVo.setText("-¥ " + voucherBean.getCashVo());
        } else {
            mLteCashVo.setText("-¥ 0");
        }
        if (TextUtils.isEmpty(hongbao)) {
            mLteHongbao.setText("-¥ 0");
        } else {
            mLteHongbao.setText("-¥ " + hongbao);
        }
    }

    /**
     * Replaces any earlier child-order rows with one row per number, labelled with its position
     * and the total. For example, three numbers give 子订单号1/3, 子订单号2/3 and 子订单号3/3. A null or empty
     * call returns before clearing, so the earlier rows stay.
     */
    public void addChildOrders(String... childOrders) {
        if (childOrders == null || childOrders.length == 0) return;

        mLlChildOrders.removeAllViews();
        for (int i = 0; i < childOrders.length; i++) {
            // The row is inflated with a null parent, so its layout params are supplied at
            // addView: full width, with the fixed height from R.dimen.deal_view_msg_height.
            LeftTextEdit lte = (LeftTextEdit) LayoutInflater.from(getContext()).inflate(R.layout.item_order_deal_msg, null);
            lte.setLeftText("子订单号" + (i + 1) + "/" + childOrders.length);
            lte.setText(childOrders[i]);
            mLlChildOrders.addView(lte, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , getResources().getDimensionPixelSize(R.dimen.deal_view_msg_height)));
        }
    }

    /**
     * Unlike addChildOrders, nothing is removed first, so each call appends one more row to
     * mLlMoreMsg.
     */
    public void addMoreMsg(String leftText, String rightText) {
        LeftTextEdit lte = (LeftTextEdit) LayoutInflater.from(getContext()).inflate(R.layout.item_order_deal_msg, null);
        lte.setLeftText(leftText);
        lte.setText(rightText);
        mLlMoreMsg.addView(lte, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , getResources().getDimensionPixelSize(R.dimen.deal_view_msg_height)));
    }

    public void setOrderCountTitle(String title) {
        mLteOrderCount.setLeftText(title);
    }

    public void setOrderPriceTitle(String title) {
        mLteOrderPrice.setLeftText(title);
    }

    public void showPlaceHolder() {
        setPriceMsgShown(false);
    }

    /**
     * The two views are set to opposite visibility, so after a call exactly one of the placeholder
     * and the price block is visible.
     */
    private void setPriceMsgShown(boolean shown) {
        if (shown) {
            mFlPlaceHolder.setVisibility(GONE);
            mLlPriceMsg.setVisibility(VISIBLE);
        } else {
            mFlPlaceHolder.setVisibility(VISIBLE);
            mLlPriceMsg.setVisibility(GONE);
        }

    }
}
