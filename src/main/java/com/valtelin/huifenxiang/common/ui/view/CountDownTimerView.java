/*
 * Displays a count-down of hours, minutes and seconds in three text views. setTime splits a
 * millisecond span into those three fields, shows them and starts an Android CountDownTimer with a
 * one-second interval. Each tick decrements the seconds field and borrows from minutes and hours,
 * instead of reading the timer's remaining time. When the count ends, the view hides itself,
 * releases its partial wake lock and notifies the optional completion listener. Detaching the view
 * also releases the lock and cancels the timer.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import unnamed.CommonUtils;

/**
 * 倒计时控件
 * 样式参见：view_countdowntimer.xml
 */

public class CountDownTimerView extends LinearLayout {
    private TextView hourUnitView, minUnitView, secUnitView;
    private CountDownTimer countDownTimer;
    /**
     * The displayed time lives here. Only setTime sets it directly, and onTick counts it down.
     */
    private int hours, minutes, seconds;
    private PowerManager.WakeLock mWakeLock;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below find the unit views.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mInflater.inflate(R.layout.view_countdowntimer, this);
        hourUnitView = contentView.findViewById(R.id.tv_hour_unit);
        minUnitView = contentView.findViewById(R.id.tv_min_unit);
        secUnitView = contentView.findViewById(R.id.tv_sec_unit);
    }

    /**
     * 按秒数开始倒计时，每秒更新小时、分钟、秒
     * 如果时间有异常会提示错误
     */
    private void startTimer(int seconds) {
        setVisibility(View.VISIBLE);
        // Cancelling any earlier timer keeps a second setTime call from leaving two timers
        // decrementing the same fields.
        stop();
        // The long literal makes the multiply run in long, so large second counts cannot overflow
        // int before conversion.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Borrow example: 1:00:00 makes seconds -1, which becomes 59. Minutes then go to
                // -1 and become 59, and hours drop to 0, giving 0:59:59.
                CountDownTimerView.this.seconds--;
                if (CountDownTimerView.this.seconds < 0) {
                    CountDownTimerView.this.seconds = 59;
                    minutes--;
                    if (minutes < 0) {
                        minutes = 59;
                        if (hours > 0) {
                            hours--;
                        } else {
                            // With no hour left to borrow, a message from the string resource is
                            // shown, and minutes and seconds stay at 59.
                            CommonUtils.showMessage(getContext(), R.string.count_down_error);
                        }
                    }
                }
                updateViews();
            }

            @Override
            public void onFinish() {
                // The timer calls onFinish itself once the span has elapsed. A cancelled timer
                // does not call it, so after detaching the listener is not notified.
                setVisibility(View.GONE);
                releaseWakeLock();
                if (countCompletedListener != null) {
                    countCompletedListener.onCountCompleted();
                }
            }
        };
        // A partial wake lock keeps the CPU running so ticks continue with the screen off. It is
        // released when the count finishes or in onDetachedFromWindow.
        releaseWakeLock();
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Timer");
        mWakeLock.acquire();
        countDownTimer.start();
    }

    /**
     * This only cancels the timer. The wake lock is handled separately by releaseWakeLock.
     */
    private void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            // Nulling the field turns later calls into no-ops, so onFinish, a restart and
            // detaching can each call this without releasing one lock twice.
            mWakeLock = null;
        }
    }

    public void setTime(long timeStamp) {
        // Example: 3,725,000 ms gives 3725 s, so hours 1, minutes 62 % 60 = 2 and seconds 5,
        // displayed as 1:02:05. Leftover milliseconds are dropped.
        int totalSecondsCount = (int) (timeStamp / 1000);
        hours = totalSecondsCount / 3600;
        minutes = totalSecondsCount / 60 % 60;
        seconds = totalSecondsCount % 60;
        updateViews();
        //开始倒计时
        startTimer(totalSecondsCount);
    }

    /**
     * Values are written without zero padding, so five seconds shows as "5".
     */
    private void updateViews() {
        hourUnitView.setText(String.valueOf(hours));
        minUnitView.setText(String.valueOf(minutes));
        secUnitView.setText(String.valueOf(seconds));
    }

    private CountCompletedListener countCompletedListener;

    public interface CountCompletedListener {
        void onCountCompleted();
    }

    public void setCountCompletedListener(CountCompletedListener countCompletedListener) {
        this.countCompletedListener = countCompletedListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        stop();
    }
}
