/*
 * Shows three consecutive month grids in which the user taps a check-in day and then a check-out
 * day, and returns both as SimpleDate extras with RESULT_OK. launchForResult parses the caller's
 * yyyy-MM-dd strings into the starting extras, and onCreate builds the grids from them. Each
 * grid's click listener feeds onDayItemClicked, which passes the tapped date to handleDateClick;
 * that method updates selectedCheckIn, selectedCheckOut and the per-day check types that all three
 * adapters display. The static clickLocked flag is shared by every listener and blocks further
 * taps once a valid check-out is chosen, until the activity finishes.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.CustomGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CalendarDataBuilder;
import unnamed.CheckDay;
import unnamed.DateUtils3;
import unnamed.HotelDateAdapter;
import unnamed.SimpleDate;

public class HotelDateActivity extends ToolBarActivity {

    private SimpleDate initCheckInDate;
    private SimpleDate initCheckOutDate;
    private SimpleDate selectedCheckIn;
    private SimpleDate selectedCheckOut;
    /**
     * Static, so it outlives any single instance; onCreate resets it so a lock left by an earlier
     * screen does not freeze a new one.
     */
    public static boolean clickLocked = false;
    private CalendarDataBuilder dataBuilder;
    private List<CheckDay> dataList1;
    private List<CheckDay> dataList2;
    private List<CheckDay> dataList3;
    private HotelDateAdapter adapter1;
    private HotelDateAdapter adapter2;
    private HotelDateAdapter adapter3;
    private CustomGridView gridView1;
    private CustomGridView gridView2;
    private CustomGridView gridView3;
    private TextView monthTitle1;
    private TextView monthTitle2;
    private TextView monthTitle3;
    private int clickedGridIndex;

    /**
     * Both strings must match yyyy-MM-dd; if either fails to parse, the stack trace is printed and
     * the activity is never started.
     */
    public static void launchForResult(Activity activity, String initStartDate, String initEndDate, int requestCode) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Intent intent = new Intent(activity, HotelDateActivity.class);
            intent.putExtra("checkInDate", new SimpleDate(dateFormat.parse(initStartDate)));
            intent.putExtra("checkOutDate", new SimpleDate(dateFormat.parse(initEndDate)));
            activity.startActivityForResult(intent, requestCode);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_date);

        clickLocked = false;
        dataBuilder = new CalendarDataBuilder();
        init();
    }

    private void init() {

        // A missing extra falls back to one day (1000*24*60*60 = 86,400,000 ms) after the current
        // time for check-in, and two days after for check-out.
        initCheckInDate = (SimpleDate) getIntent().getSerializableExtra("checkInDate");
        if (initCheckInDate == null) {
            initCheckInDate = new SimpleDate(new Date(System.currentTimeMillis() + 1000 * 24 * 60 * 60));
        }

        initCheckOutDate = (SimpleDate) getIntent().getSerializableExtra("checkOutDate");
        if (initCheckOutDate == null) {
            initCheckOutDate = new SimpleDate(new Date(System.currentTimeMillis() + 2 * 1000 * 24 * 60 * 60));
        }

        initViews();
        updateCalendars();
    }

    private void initViews() {
        dataList1 = new ArrayList<>();
        dataList2 = new ArrayList<>();
        dataList3 = new ArrayList<>();
        // selectedCheckIn is still null here; the adapters learn the chosen date later through
        // setSelectedDate.
        adapter1 = new HotelDateAdapter(this, selectedCheckIn, dataList1);
        adapter2 = new HotelDateAdapter(this, selectedCheckIn, dataList2);
        adapter3 = new HotelDateAdapter(this, selectedCheckIn, dataList3);
        View include1 = findViewById(R.id.date_include1);
        View include2 = findViewById(R.id.date_include2);
        View include3 = findViewById(R.id.date_include3);
        // All three included layouts reuse the same child ids, so each lookup must be scoped to
        // its own include view rather than to the activity.
        gridView1 = (CustomGridView) include1.findViewById(R.id.include_date_gridview);
        gridView2 = (CustomGridView) include2.findViewById(R.id.include_date_gridview);
        gridView3 = (CustomGridView) include3.findViewById(R.id.include_date_gridview);
        gridView1.setAdapter(adapter1);
        gridView2.setAdapter(adapter2);
        gridView3.setAdapter(adapter3);
        monthTitle1 = (TextView) include1.findViewById(R.id.include_date_month);
        monthTitle2 = (TextView) include2.findViewById(R.id.include_date_month);
        monthTitle3 = (TextView) include3.findViewById(R.id.include_date_month);
    }

    /**
     * Months are treated as 1-based (12 is December). The second and third grids roll into the
     * next year: month 11 gives 11, 12, next-year 1; month 12 gives 12, next-year 1, next-year 2;
     * month 5 gives 5, 6, 7.
     */
    private void updateCalendars() {

        int year = DateUtils3.getYear();
        int month = DateUtils3.getMonth();
        monthTitle1.setText(year + "年" + month + "月");
        dataList1.addAll(dataBuilder.buildMonthData(DateUtils3.getYear(), DateUtils3.getMonth(), initCheckInDate, initCheckOutDate));

        if (month == 11) {
            monthTitle2.setText(year + "年" + (month + 1) + "月");
            monthTitle3.setText((year + 1) + "年1月");
            dataList2.addAll(dataBuilder.buildMonthData(year, month + 1, initCheckInDate, initCheckOutDate));
            dataList3.addAll(dataBuilder.buildMonthData(year + 1, 1, initCheckInDate, initCheckOutDate));
        } else if (month == 12) {
            monthTitle2.setText((year + 1) + "年1月");
            monthTitle3.setText((year + 1) + "年2月");
            dataList2.addAll(dataBuilder.buildMonthData(year + 1, 1, initCheckInDate, initCheckOutDate));
            dataList3.addAll(dataBuilder.buildMonthData(year + 1, 2, initCheckInDate, initCheckOutDate));
        } else {
            monthTitle2.setText(year + "年" + (month + 1) + "月");
            monthTitle3.setText(year + "年" + (month + 2) + "月");
            dataList2.addAll(dataBuilder.buildMonthData(year, month + 1, initCheckInDate, initCheckOutDate));
            dataList3.addAll(dataBuilder.buildMonthData(year, month + 2, initCheckInDate, initCheckOutDate));
        }

        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        // Listeners are attached only after the lists are filled, and each ignores taps while
        // clickLocked is set.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!clickLocked) {
                    clickedGridIndex = 0;
                    onDayItemClicked(dataList1.get(position).getDay(), position, dataList1);
                }
            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!clickLocked) {
                    clickedGridIndex = 1;
                    onDayItemClicked(dataList2.get(position).getDay(), position, dataList2);
                }
            }
        });
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!clickLocked) {
                    clickedGridIndex = 3;
                    onDayItemClicked(dataList3.get(position).getDay(), position, dataList3);
                }
            }
        });

    }

    private void clearSelection() {
        adapter1.lockSelection();
        adapter2.lockSelection();
        adapter3.lockSelection();
    }

    /**
     * Cells whose day is -1 are ignored. After any other tap, all three adapters refresh, because
     * a selection or range can change cells in every month.
     */
    private void onDayItemClicked(int day, int position, List<CheckDay> dataList) {
        if (day != -1) {
            SimpleDate vDate = dataList.get(position).getDate();
            if (vDate != null) {
                handleDateClick(vDate, dataList, position);
            }
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
            adapter3.notifyDataSetChanged();
            // A non-null check-out means the range is complete. Posting with zero delay runs the
            // result and finish after the current click handling returns.
            if (selectedCheckOut != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("checkInDate", selectedCheckIn);
                        intent.putExtra("checkOutDate", selectedCheckOut);
                        setResult(Activity.RESULT_OK, intent);
                        HotelDateActivity.this.finish();
                    }
                }, 0);
            }
        }
    }

    /**
     * The first tap sets check-in, unless it is before today. The next tap is rejected if earlier
     * or over 30 apart, clears the selection if it is the same day, and otherwise becomes
     * check-out. Check types used: 0 cleared, 1 check-in, 2 check-out, 3 in range.
     */
    private void handleDateClick(SimpleDate clickDate, List<CheckDay> dataList, int position) {
        if (selectedCheckIn == null) {

            // The deprecated Date constructor takes years since 1900 and a 0-based month, hence
            // the -1900 and -1 adjustments to today's values.
            Date currDate = new Date(DateUtils3.getYear() - 1900, DateUtils3.getMonth() - 1, DateUtils3.getDate());
            SimpleDate vDate = new SimpleDate(currDate);

            // Taps on past days leave check-in unset and change nothing else.
            if (clickDate.compareTo(vDate) < 0) {
                selectedCheckIn = null;
            } else {
                clearSelection();
                selectedCheckIn = clickDate;
                setItemCheckType(dataList, position, 1);
                adapter1.setSelectedDate(selectedCheckIn);
                adapter2.setSelectedDate(selectedCheckIn);
                adapter3.setSelectedDate(selectedCheckIn);
            }
        } else if (selectedCheckIn.compareTo(clickDate) > 0) {
            clickLocked = false;
            Toast.makeText(HotelDateActivity.this, "退房日期必须比入住日期大！", Toast.LENGTH_LONG).show();
        } else if (SimpleDate.compareDates(selectedCheckIn, clickDate) > 30) {
            clickLocked = false;
            Toast.makeText(HotelDateActivity.this, "酒店最多支持预订30晚！", Toast.LENGTH_LONG).show();
        } else if (selectedCheckIn.compareTo(clickDate) == 0) {
            setItemCheckType(dataList, position, 0);
            selectedCheckIn = null;
            adapter1.setSelectedDate(null);
            adapter2.setSelectedDate(null);
            adapter3.setSelectedDate(null);
            clickLocked = false;
        } else {
            // Locking here stops further taps during the delayed finish that onDayItemClicked
            // schedules.
            clickLocked = true;
            selectedCheckOut = clickDate;
            setItemCheckType(dataList, position, 2);

            // Mark every day between check-in (1) and check-out (2) as in range (3), across all three months
            boolean isCheck_in = false;
            boolean isCheck_out = false;
            // Within a month, marking starts on the cell after a type-1 cell and stops before the
            // cell ahead of which a type 2 sits. Example: check-in at index 4 and check-out at
            // index 7 mark indexes 5 and 6 as type 3, leaving 4 and 7 intact.
            for (int i = 0; i < dataList1.size(); i++) {
                if (i > 0 && dataList1.get(i - 1).getCheckType() == 1) {
                    isCheck_in = true;
                }
                if (isCheck_in && !isCheck_out) {
                    dataList1.get(i).setCheckType(3);
                }
                if (i < dataList1.size() - 1 && dataList1.get(i + 1).getCheckType() == 2) {
                    isCheck_out = true;
                    isCheck_in = false;
                }
            }
            // The flags carry over from the previous month, so a range begun earlier keeps
            // filling. At index 0, the previous cell is the last cell of the prior month's list.
            for (int i = 0; i < dataList2.size(); i++) {
                if (i > 0 ? dataList2.get(i - 1).getCheckType() == 1
                        : !dataList1.isEmpty() && dataList1.get(dataList1.size() - 1).getCheckType() == 1) {
                    isCheck_in = true;
                }
                // The look-ahead in the prior loop cannot see a check-out sitting at index 0 of
                // this list, so the current cell is also tested before marking.
                if (dataList2.get(i).getCheckType() == 2) {
                    isCheck_out = true;
                    isCheck_in = false;
                }
                if (isCheck_in && !isCheck_out) {
                    dataList2.get(i).setCheckType(3);
                }
                if (i < dataList2.size() - 1 && dataList2.get(i + 1).getCheckType() == 2) {
                    isCheck_out = true;
                    isCheck_in = false;
                }
            }
            // Same as the second month, chained to the second list. Once isCheck_out is true it
            // never resets, so no cells after the check-out are marked.
            for (int i = 0; i < dataList3.size(); i++) {
                if (i > 0 ? dataList3.get(i - 1).getCheckType() == 1
                        : !dataList2.isEmpty() && dataList2.get(dataList2.size() - 1).getCheckType() == 1) {
                    isCheck_in = true;
                }
                if (dataList3.get(i).getCheckType() == 2) {
                    isCheck_out = true;
                    isCheck_in = false;
                }
                if (isCheck_in && !isCheck_out) {
                    dataList3.get(i).setCheckType(3);
                }
                if (i < dataList3.size() - 1 && dataList3.get(i + 1).getCheckType() == 2) {
                    isCheck_out = true;
                    isCheck_in = false;
                }
            }

        }
    }

    private void setItemCheckType(List<CheckDay> dataList, int position, int checkType) {
        dataList.get(position).setCheckType(checkType);
    }
}
