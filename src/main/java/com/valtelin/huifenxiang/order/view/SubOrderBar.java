/*
 * A bottom bar for an order form that shows the total to pay, a submit button and an arrow that
 * toggles a popup of order details. Price setters feed a SubOrderBar2 model, which is created in
 * the constructor, given this view in onFinishInflate and detached in onDetachedFromWindow. The
 * PriceListener callbacks onEnd, onRange, onStart and onResult redraw the total text and the
 * popup's fields. An optional countdown turns the submit button into a running timer, holds a
 * partial wake lock while it runs, and disables the button when time is up.
 */
package com.valtelin.huifenxiang.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;

import unnamed.Callback3;
import unnamed.CommonUtils;
import unnamed.Discount;
import unnamed.PriceCallbacks;
import unnamed.SlidingCardItem;
import unnamed.SubOrderBar2;

/**
 * 订单的填写页面提交栏
 */

public class SubOrderBar extends LinearLayout implements
        PriceCallbacks.PriceListener, Callback3 {

    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.iv_arrow_indicator)
    ImageView mIvPopupIndicator;
    /**
     * Created once in initPopup at full width. Its height is reset on every show.
     */
    private PopupWindow popupWindow;
    private PopupView popupView;
    /**
     * Both rotations are created lazily on the first show, so hide skips the collapse rotation
     * until then.
     */
    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;

    private SubOrderBar2 orderModel;
    private SubOrderClickListener subOrderClickListener;
    private CountDownTimer countdownTimer;
    private CountdownListener countdownListener;
    /**
     * remainingMinutes and remainingSeconds are the countdown shown on the button. onTick
     * decrements them itself rather than reading millisUntilFinished.
     */
    private int remainingSeconds;
    private int remainingMinutes;
    /**
     * A reused label buffer whose first four characters are kept as a prefix across updates.
     */
    private StringBuilder mBuilder;
    /**
     * Held only while a countdown runs. cancelCountdown releases it and sets it to null.
     */
    private PowerManager.WakeLock wakeLock;

    public SubOrderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_sub_order, this, true);
        ButterKnife.bind(this);

        // Index 0 is the first attribute of the SubOrderBar styleable. A non-empty value replaces
        // the submit button's text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SubOrderBar);

        String title = ta.getString(0);
        if (!TextUtils.isEmpty(title)) {
            mBtnSubmit.setText(title);
        }

        // recycle must come after every read from the TypedArray.
        ta.recycle();

        // The popup is built before the model exists, so initPopup must not touch orderModel.
        initPopup();

        orderModel = new SubOrderBar2();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The model receives this view only after inflation. The only constructor takes an
        // AttributeSet, so the bar is built from XML.
        orderModel.attachView(this);
    }

    /**
     * 设置元素的基本价格
     */
    public void setPrice(double price) {
        orderModel.setUnitPrice(price);
    }

    public void setPriceTitle(double price, String title) {
        setPriceTitleDetail(price, title, null);
    }

    public void setPriceTitleDetail(double price, String title, View selfDetailView) {
        setPriceInfo(price, title, null, selfDetailView);
    }

    public void setPriceInfo(double price, String title, String priceName, View selfDetailView) {
        // The unit price is set before the popup update because updateInfo reads the unit price
        // and count from the model when no custom detail view is given.
        orderModel.setUnitPrice(price);
        popupView.updateInfo(title, priceName, selfDetailView);
    }

    /**
     * 设置元素购买数量
     */
    public void setCount(int count) {
        orderModel.setCount(count);
    }

    public void setGroup(int group) {
        orderModel.setGroup(group);
    }

    public double getCanDiscountPrice() {
        return orderModel.getDiscountablePrice();
    }

    public double getPayPrice() {
        return orderModel.getPayPrice();
    }

    public void setPayPrice(double payPrice) {
        // Negative values are ignored. Otherwise the model stores the price and the total text is
        // redrawn directly through onEnd.
        if (payPrice < 0) return;
        orderModel.setPayPrice(payPrice);
        onEnd(payPrice);
    }

    public int getCount() {
        return orderModel.getCount();
    }

    public double getUnitPrice() {
        return orderModel.getUnitPrice();
    }

    /**
     * 设置提交按钮点击事件监听
     */
    public void setSubOrderClickListener(SubOrderClickListener listener) {
        this.subOrderClickListener = listener;
    }

    /**
     * 使不可用
     */
    public void disableSubmit() {
        mBtnSubmit.setEnabled(false);
    }

    public void enableSubmit() {
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public void onEnd(double price) {
        // The formatted price string has its first character shrunk to 12dp. The rest keeps the
        // TextView's own size.
        SpannableString spann = new SpannableString(getContext().getString(R.string.price, CommonUtils.formatPrice(price)));
        spann.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvTotalPrice.setText(spann);
    }

    @Override
    public void onRange(double orderPrice, int count, double unitPrice) {
        popupView.setOrderPrice(orderPrice);
        popupView.setPriceCount(count, unitPrice);
    }

    @Override
    public void onStart(double discount) {
        popupView.setTotalDiscount(discount);
    }

    @Override
    public void onResult(Discount discount) {
        // A row is added to the popup only when addDiscount returns true, so a discount the model
        // refuses leaves the popup unchanged.
        if (orderModel.addDiscount(discount)) {
            popupView.addDiscountView(discount.createView(getContext()));
        }
    }

    public void onAddition(SlidingCardItem addition) {
        // Same rule as onResult: the detail row is added only when the model accepts the addition.
        if (orderModel.addAddition(addition)) {
            popupView.addDetailView(addition.createView(getContext()));
        }
    }

    /**
     * The message and dialog methods of the interfaces are left empty, so the bar shows no
     * messages or dialogs.
     */
    @Override
    public void showMessage(String msg) {
        // do nothing
    }

    @Override
    public void hideMessage() {
        // do nothing
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // do nothing
    }

    @Override
    public void dismissDialog() {
        // do nothing
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        if (subOrderClickListener != null)
            subOrderClickListener.onSubmitClicked();
    }

    @OnClick(R.id.iv_arrow_indicator)
    void showOrderDetail() {
        // The arrow tap toggles the popup based on whether it is currently showing.
        if (isPopupShowing()) {
            hide();
        } else {
            show();
        }
    }

    public void startCountdown(int time, CountdownListener listener) {
        countdownListener = listener;
        // The seconds are split into minutes and seconds. For example, 125 gives 2 and 5, and the
        // button reads 02:05. A time of zero or less starts no timer and only disables submit,
        // leaving the button text unchanged.
        remainingMinutes = time / 60;
        remainingSeconds = time % 60;
        if (time > 0) {
            startCountdownTimer(time);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    private void startCountdownTimer(int time) {
        // Cancelling first stops any earlier timer and releases its wake lock before a new one is
        // acquired, so a restart holds at most one lock.
        cancelCountdown();
        updateButtonText();
        countdownTimer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds borrow from minutes when they drop below zero, so 02:00 becomes 01:59.
                // Borrowing from zero minutes clamps both values to zero and disables submit.
                remainingSeconds--;
                if (remainingSeconds < 0) {
                    remainingSeconds = 59;
                    remainingMinutes--;
                    if (remainingMinutes < 0) {
                        disableSubmit();
                        remainingMinutes = 0;
                        remainingSeconds = 0;
                    }
                }
                updateButtonText();
            }

            @Override
            public void onFinish() {
                // On finish, the wake lock is released, the whole bar is hidden and the listener
                // is told. Only then is the label set to 00:00.
                cancelCountdown();
                setVisibility(GONE);
                if (countdownListener!=null) {
                    countdownListener.onCountdownFinished();
                }
                remainingSeconds = 0;
                remainingMinutes = 0;
                updateButtonText();
            }
        };
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off so the timer keeps
        // ticking. It is released in cancelCountdown.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Timer");
        wakeLock.acquire();
        countdownTimer.start();
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void updateButtonText() {
        // The prefix is built once from the go_to_pay string plus a space.
        if (mBuilder == null) {
            mBuilder = new StringBuilder();
            mBuilder.append(getContext().getString(R.string.go_to_pay)).append(" ");
        }
        // Everything past the fourth character is deleted so the previous time is dropped before
        // the new one is appended.
        if (mBuilder.length() > 4) {
            mBuilder.delete(4, mBuilder.length());
        }
        // Both parts are padded to two digits: 5 minutes and 7 seconds give 05:07, and 12 and 30
        // give 12:30.
        if (remainingMinutes <= 9) {
            mBuilder.append("0");
        }
        mBuilder.append(remainingMinutes).append(":");
        if (remainingSeconds <= 9) {
            mBuilder.append("0");
        }
        mBuilder.append(remainingSeconds);
        mBtnSubmit.setText(mBuilder.toString());

        // Reaching 00:00 disables the button even if the timer itself has not finished.
        if (remainingMinutes <= 0 && remainingSeconds <= 0) {
            mBtnSubmit.setEnabled(false);
        }
    }

    private void initPopup() {
        // The guard keeps a single popup window and view for the bar's lifetime.
        if (popupWindow == null) {
            popupView = new PopupView();
            popupWindow = new PopupWindow(popupView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }
    }

    private void show() {
        // Taking focus lets onKeyPreIme receive the back key, so it can close the popup.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // The height is the screen height minus this bar and the status bar. For example, 1920 −
        // 150 − 60 = 1710. Anchored at the top, the popup covers the area above the bar and leaves
        // the bar itself visible.
        popupWindow.setHeight(CommonUtils.getScreenHeight(getContext()) - getHeight() - CommonUtils.getStatusBarHeight(getContext()));
        popupWindow.showAtLocation(SubOrderBar.this, Gravity.TOP, 0, 0);

        if (expandAnimation == null || collapseAnimation == null) {
            initAnimations();
        }
        mIvPopupIndicator.startAnimation(expandAnimation);
    }

    public void hide() {
        if (collapseAnimation != null) {
            mIvPopupIndicator.startAnimation(collapseAnimation);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initAnimations() {
        // Expand turns the arrow from 0 to 180 degrees about its centre, and collapse turns it
        // from 180 to 360. fillAfter keeps each end angle, and 360 looks like 0, so the arrow
        // returns to its start.
        expandAnimation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        expandAnimation.setDuration(300L);
        expandAnimation.setFillAfter(true);
        collapseAnimation = new RotateAnimation(180.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        collapseAnimation.setDuration(300L);
        collapseAnimation.setFillAfter(true);
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer and releases the wake lock so neither outlives the view, then
        // disconnects the model.
        cancelCountdown();
        orderModel.detachView();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back closes an open popup and is consumed. Otherwise it falls through to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPopupShowing()) {
                hide();
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * An inner class so it can use the outer view's context, model, arrow and hide. Its layout
     * becomes the popup window's content.
     */
    public class PopupView {

        private View rootView;
        private View customDetailView;

        @BindView(R.id.tv_order_popup_title)
        TextView mTvOrderPopupTile;
        @BindView(R.id.tv_order_price)
        TextView mTvOrderPrice;
        @BindView(R.id.tv_price_count)
        TextView mTvPriceCount;
        @BindView(R.id.fl_order_detail)
        LinearLayout mFlOrderDetail;
        @BindView(R.id.tv_total_discount)
        TextView mTvTotalDiscount;
        @BindView(R.id.tv_price_name)
        TextView mTvPriceName;
        @BindView(R.id.ll_popup_msg)
        LinearLayout mLlPopup;

        public PopupView() {
            // Inflated with no parent because the popup window, not a view group, hosts it.
            rootView = View.inflate(getContext(), R.layout.view_order_msg_popup, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public void updateInfo(String title, String priceName, View detailView) {
            if (!TextUtils.isEmpty(title)) {
                mTvOrderPopupTile.setVisibility(VISIBLE);
                mTvOrderPopupTile.setText(title);
            } else {
                mTvOrderPopupTile.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(priceName)) {
                mTvPriceName.setText(priceName);
            } else {
                mTvPriceName.setText(getContext().getString(R.string.order_cost));
            }
            // With a null detail view, the count line is built from the model's current unit price
            // and count. A non-null view replaces everything in the detail container, including
            // rows added earlier by addDetailView.
            customDetailView = detailView;
            if (detailView == null) {
                mTvPriceCount.setText(getContext().getString(R.string.price_and_count,
                        CommonUtils.formatPrice(orderModel.getUnitPrice()), orderModel.getCount()));
            } else {
                mFlOrderDetail.removeAllViews();
                mFlOrderDetail.addView(detailView);
            }
            // Showing the arrow exposes the popup toggle once the info is set.
            mIvPopupIndicator.setVisibility(View.VISIBLE);
        }

        public void setOrderPrice(double orderPrice) {
            mTvOrderPrice.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(orderPrice)));
        }

        public void setTotalDiscount(double discount) {
            // Discounts are shown as a minus sign before the formatted price.
            mTvTotalDiscount.setText("-" + getContext().getString(R.string.price, CommonUtils.formatPrice(discount)));
        }

        public void setPriceCount(int count, double unitPrice) {
            // The count line is left unchanged while a custom detail view is set.
            if (customDetailView == null) {
                mTvPriceCount.setText(getContext().getString(R.string.price_and_count, CommonUtils.formatPrice(unitPrice), count));
            }
        }

        public void addDiscountView(View view) {
            // LayoutParams here resolves to the LinearLayout kind inherited by the outer class, so
            // each row spans the full width.
            mLlPopup.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void addDetailView(View view) {
            mFlOrderDetail.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @OnClick(R.id.fl_outside)
        public void onClick() {
            // Tapping outside the content closes the popup and plays the collapse rotation.
            hide();
        }
    }

    public interface SubOrderClickListener {
        /**
         * Called on a submit tap. Nothing happens if no listener is set.
         */
        void onSubmitClicked();
    }

    public interface CountdownListener {
        /**
         * Called from the timer's onFinish after the bar has been hidden.
         */
        void onCountdownFinished();
    }
}
