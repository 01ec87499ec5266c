/*
 * Vertical block showing an order's deal details. The constructor inflates the layout into this
 * view and binds seven labelled fields plus the paid-amount text. setOrderInfo fills them from
 * caller-supplied strings, prefixing money with ¥ and rendering both vouchers as deductions.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import unnamed.OrderStatus;

public class MovieOrderDealView extends LinearLayout {
    @BindView(R.id.lte_movie_order_no)
    LeftTextEdit mLteMovieOrderNo;
    @BindView(R.id.lte_movie_order_time)
    LeftTextEdit mLteMovieOrderTime;
    @BindView(R.id.lte_movie_order_phone)
    LeftTextEdit mLteMovieOrderPhone;
    @BindView(R.id.lte_movie_order_count)
    LeftTextEdit mLteMovieOrderCount;
    @BindView(R.id.lte_movie_order_price)
    LeftTextEdit mLteMovieOrderPrice;
    @BindView(R.id.lte_movie_discount_vo)
    LeftTextEdit mLteMovieDiscountVo;
    @BindView(R.id.lte_movie_cash_vo)
    LeftTextEdit mLteMovieCashVo;
    @BindView(R.id.tv_order_paid)
    TextView mTvOrderPaid;

    public MovieOrderDealView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_movie_order_deal, this, true);

        ButterKnife.bind(this);
    }

    /**
     * Strings are shown as given with no number formatting; orderStatus decides only how the paid
     * line is handled.
     */
    public void setOrderInfo(OrderStatus orderStatus, String orderno, String createdate, String telephone, String ticketnum,
                             String price, String cppvonum, String cashvonum, String paidprice) {
        mLteMovieOrderNo.setText(orderno);
        mLteMovieOrderTime.setText(createdate);
        mLteMovieOrderPhone.setText(telephone);
        mLteMovieOrderCount.setText(ticketnum);
        mLteMovieOrderPrice.setText("¥" + price);
        // Empty or null voucher amounts show as -¥0 instead of a bare -¥ or -¥null.
        if (TextUtils.isEmpty(cppvonum)) {
            mLteMovieDiscountVo.setText("-¥" + "0");
        } else {
            mLteMovieDiscountVo.setText("-¥" + cppvonum);
        }
        if (TextUtils.isEmpty(cashvonum)) {
            mLteMovieCashVo.setText("-¥" + "0");
        } else {
            mLteMovieCashVo.setText("-¥" + cashvonum);
        }

        // Pending-payment and closed-paid orders hide the paid line. Any other status shows 实付：¥
        // plus paidprice, such as 实付：¥35. This method only ever hides the line and never sets it
        // visible.
        if (orderStatus == OrderStatus.PENDING_PAY || orderStatus == OrderStatus.CLOSED_PAID) {
            mTvOrderPaid.setVisibility(GONE);
        } else {
            mTvOrderPaid.setText("实付：¥" + paidprice);
        }
    }
}
