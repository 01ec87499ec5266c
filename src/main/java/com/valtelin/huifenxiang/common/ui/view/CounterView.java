/*
 * Renders a purchase-quantity stepper with minus and plus buttons around a count that stays
 * between a minimum and a maximum. In normal mode the count steps through minCount to mMaxCount.
 * When allowNone is set it may also be 0, and it jumps between 0 and minCount. setCurrentCount is
 * the single place that clamps the count, shows it, enables or disables the two buttons and fires
 * the value listener. The click handlers also report the old and new count to the order listener.
 * setMinCount and setMaxCount call each other to keep the minimum no larger than the maximum.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;

/**
 * 商品购买数量
 */

public class CounterView extends LinearLayout {
    @BindView(R.id.tv_order_count)
    TextView mOrderCountView;
    @BindView(R.id.iv_count_down)
    ImageView mIvCountDown;
    @BindView(R.id.iv_count_up)
    ImageView mIvCountUp;
    /**
     * With this default the plus button stays enabled until a real maximum is set.
     */
    int mMaxCount = Integer.MAX_VALUE;
    int minCount = 1;
    int mCurrentCount = 1;
    /**
     * setNoneOrMinCount turns this on for a non-negative minimum. setMinCount turns it off.
     */
    private boolean allowNone = false;
    private int previousCount;

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_counter, this, true);
        // Binding must come before setCurrentCount below, because that method writes to the bound
        // views.
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setCurrentCount(1);
    }

    /**
     * 减少订货数量
     */
    @OnClick(R.id.iv_count_down)
    void reduceOrder() {
        // The count is saved before it changes so the order listener receives both the old and the
        // new value.
        previousCount = mCurrentCount;
        if (!allowNone) {
            // setCurrentCount does not raise a count below minCount here. What stops further
            // decrements is the down button, which is disabled once the count equals minCount.
            mCurrentCount--;
            setCurrentCount(mCurrentCount);
        } else {
            // Example with minCount 5: a count of 5 drops straight to 0, and a count of 7 becomes
            // 6.
            if (mCurrentCount == minCount) {
                mCurrentCount = 0;
                setCurrentCount(mCurrentCount);
            } else {
                mCurrentCount--;
                setCurrentCount(mCurrentCount);
            }
        }
        if (orderChangedListener != null) {
            orderChangedListener.onOrderChanged(mCurrentCount, previousCount, this);
        }
    }

    /**
     * 增加订货数量
     */
    @OnClick(R.id.iv_count_up)
    void plusOrder() {
        previousCount = mCurrentCount;
        if (!allowNone) {
            mCurrentCount++;
            setCurrentCount(mCurrentCount);
        } else {
            // Example with minCount 5: from 0 the count jumps straight to 5.
            if (mCurrentCount == 0) {
                mCurrentCount = minCount;
                setCurrentCount(mCurrentCount);
            } else {
                mCurrentCount++;
                setCurrentCount(mCurrentCount);
            }
        }
        if (orderChangedListener != null) {
            orderChangedListener.onOrderChanged(mCurrentCount, previousCount, this);
        }
    }


    /**
     * 设置货品最大订货量
     */
    public void setMaxCount(int maxCount) {
        // A non-positive maximum becomes 1. If it falls below the minimum, the minimum is lowered
        // to it, for example minCount 5 with setMaxCount(3) gives minCount 3.
        this.mMaxCount = maxCount <= 0 ? 1 : maxCount;
        if (mMaxCount < minCount) {
            setMinCount(mMaxCount);
        }
        setCurrentCount(mCurrentCount);
    }

    /**
     * 设置货品最小订货量
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount < 0 ? 0 : minCount;
        allowNone = false;
        // When setMaxCount runs from here it sees the maximum already at least the minimum, so the
        // two setters do not recurse further.
        if (mMaxCount < this.minCount) {
            setMaxCount(this.minCount);
        }
        // A count below the new minimum is raised to it.
        setCurrentCount(mCurrentCount < this.minCount ? this.minCount : mCurrentCount);
    }

    /**
     * 数量为 0 或 最小数量
     */
    public void setNoneOrMinCount(int minCount) {
        // A negative argument turns off the 0-or-minimum mode and leaves a plain minimum of 0.
        if (minCount < 0) {
            this.minCount = 0;
            allowNone = false;
            if (mMaxCount < this.minCount) {
                setMaxCount(this.minCount);
            }
            setCurrentCount(mCurrentCount);
        } else {
            allowNone = true;
            this.minCount = minCount;
            if (mMaxCount < this.minCount) {
                setMaxCount(this.minCount);
            }
            setCurrentCount(mCurrentCount);
        }
    }

    public void setCurrentCount(int tempCount) {
        // The maximum is checked first, then negatives. In allowNone mode a value between 0 and
        // minCount snaps to 0, for example minCount 5 with 3 gives 0.
        if (tempCount >= mMaxCount) {
            mCurrentCount = mMaxCount;
        } else if (tempCount < 0) {
            mCurrentCount = 0;
        } else {
            if (allowNone) {
                if (tempCount < minCount) {
                    mCurrentCount = 0;
                } else {
                    mCurrentCount = tempCount;
                }
            } else {
                mCurrentCount = tempCount;
            }
        }
        mOrderCountView.setText(mCurrentCount + "");
        // The down button is disabled at the lowest allowed value: minCount in normal mode, 0 in
        // allowNone mode.
        if (!allowNone) {
            if (mCurrentCount == minCount) {
                mIvCountDown.setEnabled(false);
            } else {
                mIvCountDown.setEnabled(true);
            }
        } else {
            if (mCurrentCount == 0) {
                mIvCountDown.setEnabled(false);
            } else {
                mIvCountDown.setEnabled(true);
            }
        }
        if (mCurrentCount == mMaxCount) {
            mIvCountUp.setEnabled(false);
        } else {
            mIvCountUp.setEnabled(true);
        }
        // This listener fires on every call, including those from the setters. The order listener
        // fires only on clicks.
        if (countValueListener != null) {
            countValueListener.onCountChanged(mCurrentCount);
        }
    }

    private OnCountValueListener countValueListener;
    private OnOrderChangedListener orderChangedListener;

    public interface OnCountValueListener {
        void onCountChanged(int totalCount);
    }

    public void setCountChangedListener(OnCountValueListener countChangedListener) {
        countValueListener = countChangedListener;
    }

    public interface OnOrderChangedListener {
        void onOrderChanged(int currentCount, int previousCount, View v);
    }

    /**
     * This overload shares its name with the one above. Java picks it by the listener's type, and
     * each stores into its own field, so both listeners can be active.
     */
    public void setCountChangedListener(OnOrderChangedListener countChangedListener) {
        orderChangedListener = countChangedListener;
    }


    public int getCount() {
        return mCurrentCount;
    }
}
