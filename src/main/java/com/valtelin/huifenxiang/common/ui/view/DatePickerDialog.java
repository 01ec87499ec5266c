/*
 * Shows a dialog anchored to the bottom of the screen with three linked wheels for year, month and
 * day, and reports the chosen date when the user confirms. The selection is limited to the range
 * from minDate to maxDate. The constructor stores the start date and builds the window. onCreate
 * then fills the wheels, and that is when mWheelsReady turns true. Changes flow downward: a new
 * year rebuilds the month list through updateMonthRange, and a rebuilt month list or a new month
 * rebuilds the day list through changeMonth. mYear, mMonth and mDay hold the selection, with
 * mMonth counted from 1 to 12.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

import java.util.Calendar;
import java.util.Date;

import unnamed.DateFormats;
import unnamed.OnWheelChangedListener2;
import unnamed.NumericWheelAdapter;

public class DatePickerDialog extends Dialog {

    @BindView(R.id.wv_year)
    WheelView mWvYear;
    @BindView(R.id.wv_month)
    WheelView mWvMonth;
    @BindView(R.id.wv_day)
    WheelView mWvDay;
    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;

    private String mTitle;
    /**
     * These are the fallback selection values when the constructor gets zero or negative numbers;
     * mMonth is 1-based, unlike Calendar.MONTH.
     */
    private int mYear = 1900;
    private int mMonth = 1;
    private int mDay = 1;

    /**
     * Working calendar kept on day 1 of the selected year and month; it is read only through
     * getActualMaximum to size the day list.
     */
    private Calendar calendar;
    /**
     * Inclusive bounds for the selection; setMinDate and setMaxDate pull the other bound along so
     * minDate never ends up after maxDate.
     */
    private Calendar maxDate;
    private Calendar minDate;
    /**
     * 日期收集框完成时的监听器
     */
    private OnDateSetListener mListener;
    /**
     * Guards the range setters and setCurrentDate, because the wheels have no adapters until
     * initWheels runs from onCreate.
     */
    private boolean mWheelsReady = false;

    /**
     * A null or empty title keeps the layout's own title text. Year, month and day fall back
     * separately, so (0, 5, 0) gives 1900, May, day 1.
     */
    public DatePickerDialog(Context context, String title, int year, int month, int day, final OnDateSetListener listener) {
        super(context, R.style.bottom_dialog_style);
        if (!TextUtils.isEmpty(title)) {
            this.mTitle = title;
        }
        if (year > 0) {
            this.mYear = year;
        }
        if (month > 0) {
            this.mMonth = month;
        }
        if (day > 0) {
            this.mDay = day;
        }
        this.mListener = listener;

        initCalendars();
        initWindow();
    }

    /**
     * Opens on the 1900-01-01 fallback date.
     */
    public DatePickerDialog(Context context, String title, final OnDateSetListener listener) {
        this(context, title, 0, 0, 0, listener);
    }

    private void initCalendars() {
        this.calendar = Calendar.getInstance();
        // Day 1 keeps month changes from rolling over, e.g. January 31 to February.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.maxDate = Calendar.getInstance();
        // Calendar months are 0-based, so the bounds are 2036-12-31 and 1900-01-01. set leaves the
        // current time of day in place, and clampDate's timestamp comparisons include it.
        this.maxDate.set(2036, 11, 31);
        this.minDate = Calendar.getInstance();
        this.minDate.set(1900, 0, 1);
    }

    private void initWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        // setContentView has to come before ButterKnife.bind, because binding looks up views in
        // this layout.
        setContentView(R.layout.dialog_bottom_date_picker);
        ButterKnife.bind(this);
        // Set after the content so the dialog spans the full width but only the height of its
        // content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(mTitle)) {
            mTvDialogTitle.setText(mTitle);
        }
        initWheels();
    }

    private void initWheels() {
        // From here on, setMinDate, setMaxDate and setCurrentDate update the wheels directly.
        mWheelsReady = true;
        mWvYear.setVisibleItems(5);
        mWvYear.setCurrentSuffix(getContext().getString(R.string.year));
        mWvMonth.setVisibleItems(5);
        mWvMonth.setCurrentSuffix(getContext().getString(R.string.month));
        mWvDay.setVisibleItems(5);
        mWvDay.setCurrentSuffix(getContext().getString(R.string.day));

        Calendar c = Calendar.getInstance();
        // The Calendar is lenient, so an out-of-range day rolls forward; for example (2021, 1, 30)
        // becomes March 2. clampDate then pulls the date into range and rewrites mYear, mMonth and
        // mDay from it.
        c.set(mYear, mMonth - 1, mDay);
        clampDate(c);

        // calendar stays on day 1, so getActualMaximum below returns the length of the selected
        // month.
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, mMonth - 1);

        mWvYear.setViewAdapter(new NumericWheelAdapter(getContext(), minDate.get(Calendar.YEAR),
                maxDate.get(Calendar.YEAR)));

        // Months and days start as full lists; updateMonthRange narrows them when the selected
        // year is minDate's or maxDate's year.
        mWvMonth.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 12));
        mWvDay.setViewAdapter(new NumericWheelAdapter(getContext(), 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Positions are set only after all three adapters exist, because updateWheelPositions
        // looks values up in them.
        updateWheelPositions();

        updateMonthRange(mYear);
        // 年份滚轮的位置是相对于最小年份的偏移
        mWvYear.addChangingListener(new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMonthRange(minDate.get(Calendar.YEAR) + newValue);
            }
        });
        mWvMonth.addChangingListener(new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is a position. The adapter maps it back to a month number, which is not
                // position + 1 when the list starts after January.
                changeMonth(((NumericWheelAdapter) wheel.getViewAdapter()).getItemValue(newValue));
            }
        });
        mWvDay.addChangingListener(new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the selection is recorded here, since the day list depends on year and
                // month alone.
                mDay = ((NumericWheelAdapter) wheel.getViewAdapter()).getItemValue(newValue);
            }
        });
    }


    /**
     * Makes newYear the selection and rebuilds its month list. For minDate's year the list starts
     * at minDate's month, and for maxDate's year it ends at maxDate's month. Any other year
     * restores 1..12 if the list was narrowed. If the list already has 12 items, only the day list
     * is refreshed, which keeps February right: 29 days in 2020, 28 in 2021.
     */
    private void updateMonthRange(final int newYear) {
        this.mYear = newYear;
        calendar.set(Calendar.YEAR, newYear);
        if (mYear == maxDate.get(Calendar.YEAR) && mYear == minDate.get(Calendar.YEAR)) {
            // MIN_MONTH..MAX_MONTH
            setMonthRange(minDate.get(Calendar.MONTH) + 1, maxDate.get(Calendar.MONTH) + 1);
        } else if (mYear == maxDate.get(Calendar.YEAR)) {
            // JANUARY..MAX_MONTH
            setMonthRange(1, maxDate.get(Calendar.MONTH) + 1);
        } else if (mYear == minDate.get(Calendar.YEAR)) {
            // MIN_MONTH..DECEMBER
            setMonthRange(minDate.get(Calendar.MONTH) + 1, 12);
        } else if (mWvMonth.getViewAdapter().getItemsCount() != 12) {
            // JANUARY..DECEMBER
            setMonthRange(1, 12);
        } else {
            setDayRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Sets the month and rebuilds the day list. In minDate's month the list starts at minDate's
     * day, and in maxDate's month it ends at maxDate's day. Otherwise it runs from 1 to the
     * month's length; with the default bounds, December 2036 gives 1..31.
     */
    private void changeMonth(int newMonth) {
        this.mMonth = newMonth;
        // Because calendar stays on day 1, this never rolls over, and getActualMaximum reads the
        // new month.
        calendar.set(Calendar.MONTH, mMonth - 1);

        if (mYear == maxDate.get(Calendar.YEAR) && mMonth == (maxDate.get(Calendar.MONTH) + 1) &&
                mYear == minDate.get(Calendar.YEAR) && mMonth == (minDate.get(Calendar.MONTH) + 1)) {
            // MIN_DAY_OF_MONTH..MAX_DAY_OF_MONTH
            setDayRange(minDate.get(Calendar.DAY_OF_MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        } else if (mYear == maxDate.get(Calendar.YEAR) && mMonth == (maxDate.get(Calendar.MONTH) + 1)) {
            // 1..MAX_DAY_OF_MONTH
            setDayRange(1, maxDate.get(Calendar.DAY_OF_MONTH));
        } else if (mYear == minDate.get(Calendar.YEAR) && mMonth == (minDate.get(Calendar.MONTH) + 1)) {
            // MIN_DAY_OF_MONTH..月末
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            setDayRange(minDate.get(Calendar.DAY_OF_MONTH), maxDay);
        } else {
            int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            setDayRange(1, dayOfMonth);
        }
    }

    /**
     * Replaces the day list and moves the wheel to mDay's position in it, skipping setCurrentItem
     * when the position is unchanged. mDay itself is left as it is.
     */
    private void setDayRange(int minDay, int maxDay) {
        mWvDay.setViewAdapter(new NumericWheelAdapter(getContext(), minDay, maxDay));
        int newPos = ((NumericWheelAdapter) mWvDay.getViewAdapter()).getItemPosition(mDay);
        if (newPos != mWvDay.getCurrentItem()) mWvDay.setCurrentItem(newPos);
    }

    private void setMonthRange(int minMonth, int maxMonth) {
        mWvMonth.setViewAdapter(new NumericWheelAdapter(getContext(), minMonth, maxMonth));
        int newPos = ((NumericWheelAdapter) mWvMonth.getViewAdapter()).getItemPosition(mMonth);
        if (newPos != mWvMonth.getCurrentItem()) mWvMonth.setCurrentItem(newPos);
        // If the wheel does not show mMonth after repositioning, for instance because the new
        // range excludes it, the month the wheel shows becomes the selection. calendar follows it
        // before the day list is rebuilt.
        if (((NumericWheelAdapter) mWvMonth.getViewAdapter()).getItemValue(mWvMonth.getCurrentItem()) != mMonth) {
            mMonth = ((NumericWheelAdapter) mWvMonth.getViewAdapter()).getItemValue(mWvMonth.getCurrentItem());
            calendar.set(Calendar.MONTH, mMonth - 1);
        }
        // Always runs, so every change to the month range also rebuilds the day list.
        changeMonth(mMonth);
    }

    /**
     * Rebuilds the year list from the current bounds and selects mYear again. If the wheel then
     * shows another year, that year becomes the selection and its month list is rebuilt.
     */
    private void updateYearWheel() {
        mWvYear.setViewAdapter(new NumericWheelAdapter(getContext(), minDate.get(Calendar.YEAR),
                maxDate.get(Calendar.YEAR)));

        int newPos = ((NumericWheelAdapter) mWvYear.getViewAdapter()).getItemPosition(mYear);
        if (newPos != mWvYear.getCurrentItem()) mWvYear.setCurrentItem(newPos);

        if (((NumericWheelAdapter) mWvYear.getViewAdapter()).getItemValue(mWvYear.getCurrentItem()) != mYear) {
            mYear = ((NumericWheelAdapter) mWvYear.getViewAdapter()).getItemValue(mWvYear.getCurrentItem());
            calendar.set(Calendar.YEAR, mYear);
            updateMonthRange(mYear);
        }
    }

    /**
     * 设置最大日期
     *
     * @param date Date
     */
    public void setMaxDate(Date date) {
        maxDate.setTime(date);
        // A maxDate earlier than minDate drags minDate down to the same instant, leaving a
        // one-date range.
        if (minDate.after(maxDate)) {
            minDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
        // Before onCreate only the bounds change; initWheels later clamps the start date to them.
        if (mWheelsReady) {
            updateYearWheel();
            // Runs even after updateYearWheel, so the month and day lists of the current year pick
            // up the new bound.
            updateMonthRange(mYear);
        }
    }

    /**
     * 设置最小日期
     *
     * @param date Date
     */
    public void setMinDate(Date date) {
        minDate.setTime(date);
        // Mirror of setMaxDate: a minDate later than maxDate pushes maxDate up to it.
        if (maxDate.before(minDate)) maxDate.setTimeInMillis(minDate.getTimeInMillis());
        if (mWheelsReady) {
            updateYearWheel();
            updateMonthRange(mYear);
        }
    }

    /**
     * Null or empty strings are ignored. A string that DateFormats.DATE_FORMAT cannot parse is
     * printed and leaves the selection unchanged.
     */
    public void setCurrentDateFromString(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                Date date = DateFormats.DATE_FORMAT.parse(dateStr);
                setCurrentDate(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clamps date into range and makes it the selection. Only the wheel positions move; the month
     * and day lists are not rebuilt here.
     */
    public void setCurrentDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        clampDate(calendar);
        if (this.calendar != null) {
            this.calendar.set(Calendar.YEAR, mYear);
            this.calendar.set(Calendar.MONTH, mMonth - 1);
            // Before the dialog is shown the wheels have no lists yet; initWheels places them.
            if (mWheelsReady) {
                updateWheelPositions();
            }
        }
    }

    /**
     * Comparisons use the full timestamp, time of day included, and the method returns the
     * Calendar it modified. For example, 2040-05-01 with the default bounds becomes 2036-12-31,
     * and mYear, mMonth, mDay become 2036, 12, 31.
     */
    private Calendar clampDate(Calendar c) {
        if (c.after(maxDate)) {
            c.setTimeInMillis(maxDate.getTimeInMillis());
        } else if (c.before(minDate)) {
            c.setTimeInMillis(minDate.getTimeInMillis());
        }
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1; // Jan = 0, dec = 11
        mDay = c.get(Calendar.DAY_OF_MONTH);
        return c;
    }

    private void updateWheelPositions() {
        // Positions assume the year wheel starts at minDate's year; the month and day positions
        // are looked up in their current lists, which may not start at 1.
        mWvYear.setCurrentItem(mYear - minDate.get(Calendar.YEAR));
        mWvMonth.setCurrentItem(((NumericWheelAdapter) mWvMonth.getViewAdapter()).getItemPosition(mMonth));
        mWvDay.setCurrentItem(((NumericWheelAdapter) mWvDay.getViewAdapter()).getItemPosition(mDay));

    }

    /**
     * Confirm builds today's Calendar, overwrites its year, month (back to 0-based) and day, and
     * passes the formatted string plus the 1-based numbers to the listener, then dismisses. Cancel
     * dismisses without a callback.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, mYear);
                calendar.set(Calendar.MONTH, mMonth - 1);
                calendar.set(Calendar.DAY_OF_MONTH, mDay);
                if (mListener != null) {
                    mListener.onDateSet(DateFormats.DATE_FORMAT.format(calendar.getTime()), mYear, mMonth, mDay);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Receives the confirmed date, with month counted from 1 to 12 rather than Calendar's 0-based
     * value.
     */
    public interface OnDateSetListener {
        /**
         * 用户选择完成时执行的回调方法
         *
         * @param dateStr 格式化后的日期
         * @param year    int
         * @param month   int
         * @param day     int
         */
        void onDateSet(String dateStr, int year, int month, int day);
    }

}
