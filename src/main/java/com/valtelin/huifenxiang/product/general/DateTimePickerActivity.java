/*
 * Lets the user pick an appointment day and a time slot up to a cut-off date given at launch, and
 * returns both to the caller. A ViewPager shows three consecutive days, each a four-column grid of
 * the time strings from the picker_times array. A calendar dialog chooses the first of those days
 * and refills all three pages. The selection is state shared across the grids: mSelectedPosition
 * holds the slot index, selectedDate the day it belongs to, and selectedView the highlighted cell.
 * Confirming returns the day in milliseconds and the slot text, while cancelling returns RESULT_OK
 * with no data.
 */
package com.valtelin.huifenxiang.product.general;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.PagerSlidingTabStrip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/**
 * 预约日期时间选择页面
 */
public class DateTimePickerActivity extends ToolBarActivity implements OnDateSelectedListener {

    @BindView(R.id.tab_indicator) PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.time_pager) ViewPager mPager;

    /**
     * Built on first use in pickDate and reused afterwards, so the calendar keeps its range and
     * listener.
     */
    private CenterDialog datePickerDialog;

    /**
     * Index into timeOptions of the picked slot; -1 means none, which confirm refuses.
     */
    int mSelectedPosition = -1;
    private Calendar selectedDate;

    //表示可选截止的日期， 用时间戳表示
    private long endTime;
    private List<GridView> pages;
    private boolean canCancel = true;

    /**
     * Filled from resources in onCreate; because it is static, it holds the array loaded by the
     * most recently created picker.
     */
    private static String[] timeOptions;
    /**
     * Formats page title dates as month-day, e.g. "03-07".
     */
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");

    public static void launch(Activity activity, int requestCode, String endDate) {
        launch(activity, requestCode, endDate, true);
    }

    /**
     * endDate must be "yyyy-MM-dd". If it fails to parse, no "end_time" extra is set and onCreate
     * falls back to one day from now. The result reaches the caller's onActivityResult under
     * requestCode.
     */
    public static void launch(Activity activity, int requestCode, String endDate, boolean canCancel) {
        Intent intent = new Intent(activity, DateTimePickerActivity.class);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            intent.putExtra("end_time", dateFormat.parse(endDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        intent.putExtra("can_cancel", canCancel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datetime_picker);
        final String[] times = getResources().getStringArray(R.array.picker_times);
        timeOptions = times;
        // The default cut-off is 24 * 60 * 60 * 1000 = 86,400,000 ms after now.
        endTime = getIntent().getLongExtra("end_time", System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        canCancel = getIntent().getBooleanExtra("can_cancel", true);
        // Must be set before the DatePagerAdapter below is built, because its initializer fills
        // the pages from selectedDate; the first page therefore starts on today.
        selectedDate = Calendar.getInstance();
        CalendarDay.today().copyTo(selectedDate);

        mPager.setAdapter(new DatePagerAdapter());
        mTabStrip.setViewPager(mPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without the cancel item, confirming a slot is the only way to leave with a result.
        if (canCancel) {
            getMenuInflater().inflate(R.menu.menu_cancel_pick, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel_pick) {
            // Cancel reports RESULT_OK with no intent, so a caller can tell it apart from confirm
            // only by the missing extras.
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each page is its own grid with its own TimeSlotAdapter; fillPages sets the adapter's day
     * later.
     */
    private GridView createGridView() {
        GridView gridView = new GridView(this);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(CommonUtils.dpToPx(getApplicationContext(), 5));
        gridView.setHorizontalSpacing(CommonUtils.dpToPx(getApplicationContext(), 5));
        gridView.setCacheColorHint(Color.TRANSPARENT);
        // An empty drawable replaces the default selector, so only the cell's selected state shows
        // a highlight.
        gridView.setSelector(new ColorDrawable());
        gridView.setAdapter(new TimeSlotAdapter());
        return gridView;
    }

    /**
     * The single highlighted cell across all three grids, so choosing a slot in one page clears
     * the mark in another.
     */
    View selectedView;

    class TimeSlotAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * The day this grid's slots belong to; it stays null until fillPages sets it.
         */
        private Calendar day;

        public void setDay(long time) {
            day = Calendar.getInstance();
            day.setTimeInMillis(time);
        }

        @Override
        public int getCount() {
            // A day past the cut-off shows no slots, so none of it can be picked.
            return day != null && day.getTimeInMillis() > endTime ? 0 : timeOptions.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View root = View.inflate(parent.getContext(), R.layout.item_datetime, null);
            final TextView tvTime = (TextView) root.findViewById(R.id.tv_time);
            tvTime.setText(timeOptions[position]);
            // The tag carries the position as text, and onClick parses it back into an index.
            tvTime.setTag(String.valueOf(position));

            // Need to restore the selection
            if (isSameDay(selectedDate, day) && mSelectedPosition == position) {
                tvTime.setSelected(true);
                selectedView = tvTime;
            } else {
                tvTime.setSelected(false);
            }

            tvTime.setOnClickListener(this);
            return root;
        }

        @Override
        public void onClick(View v) {
            // Moves the selection to this grid's day: the old cell is cleared, this one is marked,
            // and selectedDate takes the day's time so that confirm returns it.
            mSelectedPosition = Integer.parseInt(v.getTag().toString());
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            v.setSelected(true);
            selectedView = v;
            selectedDate.setTimeInMillis(day.getTimeInMillis());

        }

        /**
         * Compares the calendar date only, ignoring the time of day; a null on either side counts
         * as a different day.
         */
        private boolean isSameDay(Calendar day1, Calendar day2) {
            return !(day1 == null || day2 == null)
                    && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                    && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH)
                    && day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH);
        }
    }

    @OnClick(R.id.choose_date)
    void pickDate() {
        // The dialog is built once, with a range from today to the cut-off, so that range is fixed
        // from the first time it opens.
        if (datePickerDialog == null) {
            datePickerDialog = new CenterDialog(this, R.layout.dialog_date_picker, 0.95f);
            MaterialCalendarView calendarView = (MaterialCalendarView) datePickerDialog.findViewById(R.id.calendar_view);
            calendarView.state().edit().setMinimumDate(CalendarDay.from(new Date()))
                    .setMaximumDate(CalendarDay.from(new Date(endTime))).commit();
            if(selectedDate != null) {
                calendarView.setSelectedDate(selectedDate);
            }
            calendarView.setOnDateChangedListener(this);
        }

        datePickerDialog.show();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // A non-negative index is only set by a slot click, which also set selectedDate to that
        // grid's day, so the returned day and time belong together.
        if (mSelectedPosition < 0) {
            CommonUtils.showToast(getApplicationContext(), R.string.please_select_time);

        } else {
            Intent intent = new Intent();
            intent.putExtra("selected_date", selectedDate.getTimeInMillis());
            intent.putExtra("selected_time", timeOptions[mSelectedPosition]);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // A picked slot whose day is not among the three new pages could no longer be seen, so it
        // is dropped; one on a shown day stays and is highlighted again below.
        Calendar lastDay = Calendar.getInstance();
        // Example: picking the 10th gives the range 10th to 12th, so a slot picked on the 11th
        // stays and one on the 9th is dropped.
        date.copyTo(lastDay);
        lastDay.add(Calendar.DAY_OF_MONTH, 2);
        if (!CalendarDay.from(selectedDate).isInRange(date, CalendarDay.from(lastDay))) {
            mSelectedPosition = -1;
            selectedView = null;
        }
        ((DatePagerAdapter) mPager.getAdapter()).setStartTime(date.getDate().getTime());
        // Setting the pager again makes the tab strip read the new titles.
        mTabStrip.setViewPager(mPager);
        mPager.setCurrentItem(0);

        // Each grid redraws, so getCount checks the new day against the cut-off again and getView
        // restores the highlight on the new days.
        for (GridView gv : pages) {
            BaseAdapter adapter = (BaseAdapter) gv.getAdapter();
            adapter.notifyDataSetChanged();
        }

        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

    /**
     * Its initializer builds the three grids once into the activity's pages list and fills them
     * from selectedDate; the pager then adds and removes those same grid objects as it scrolls.
     */
    class DatePagerAdapter extends PagerAdapter {

        private List<String> pageTitles;

        {
            pages = new ArrayList<>();
            pages.add(createGridView());
            pages.add(createGridView());
            pages.add(createGridView());

            fillPages(selectedDate.getTimeInMillis());
        }

        public void setStartTime(long startTime) {
            fillPages(startTime);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        /**
         * The page's grid itself serves as the key, and isViewFromObject matches it by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        /**
         * Each title has two lines, a label and then the date, e.g. the tomorrow string, a line
         * break, then "03-08". The grids get the start time, the start plus 86,400,000 ms, and the
         * start plus 172,800,000 ms.
         */
        private void fillPages(long startTime) {
            if (pageTitles == null) {
                pageTitles = new ArrayList<>();
            }
            //清空标题并重新填充
            pageTitles.clear();
            pageTitles.add(dayLabel(startTime) + "\n" + dateText(startTime));
            ((TimeSlotAdapter) pages.get(0).getAdapter()).setDay(startTime);

            pageTitles.add(dayLabel(startTime + 24 * 60 * 60 * 1000) + "\n" + dateText(startTime + 24 * 60 * 60 * 1000));
            ((TimeSlotAdapter) pages.get(1).getAdapter()).setDay(startTime + 24 * 60 * 60 * 1000);

            pageTitles.add(dayLabel(startTime + 2 * 24 * 60 * 60 * 1000) + "\n" + dateText(startTime + 2 * 24 * 60 * 60 * 1000));
            ((TimeSlotAdapter) pages.get(2).getAdapter()).setDay(startTime + 2 * 24 * 60 * 60 * 1000);

        }

        /**
         * Labels by time from now rather than by calendar days: a time that is not today but at
         * most 24 hours ahead is tomorrow, at most 48 hours ahead is the day after tomorrow, and
         * anything later gets its weekday. Example: 30 hours ahead gives the day-after-tomorrow
         * label.
         */
        private String dayLabel(long time) {
            String date;
            if (DateUtils.isToday(time)) {
                date = getString(R.string.today);
            } else {
                long interval = time - System.currentTimeMillis();
                if(interval <= 24 * 60 * 60 * 1000) {
                    date = getString(R.string.tomorrow);
                } else if (interval <= 2 * 24 * 60 * 60 * 1000) {
                    date = getString(R.string.the_day_after_tomorrow);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            date = getString(R.string.sunday);
                            break;
                        case Calendar.MONDAY:
                            date = getString(R.string.monday);
                            break;
                        case Calendar.TUESDAY:
                            date = getString(R.string.tuesday);
                            break;
                        case Calendar.WEDNESDAY:
                            date = getString(R.string.wednesday);
                            break;
                        case Calendar.THURSDAY:
                            date = getString(R.string.thursday);
                            break;
                        case Calendar.FRIDAY:
                            date = getString(R.string.friday);
                            break;
                        case Calendar.SATURDAY:
                            date = getString(R.string.saturday);
                            break;
                        default:
                            date = "";
                            break;
                    }
                }

            }
            return date;
        }

        private String dateText(long time) {
            return dayFormat.format(new Date(time));
        }
    }
}
