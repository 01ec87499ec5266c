/*
 * Collects the appointment details for an order (name, sex, marital status, phone, ID number, shop
 * and date) and hands them to a CalendarPresenter through the ApiRequest callbacks it implements.
 * It is started for a result with the order number and product id. When an earlier AppointmentInfo
 * with a shop id is passed, the form is prefilled and that shop's bookable days are loaded at
 * once. Picking a shop returns through onActivityResult, which clears the date and reloads the
 * bookable days. The date picker then disables each day the presenter does not report as
 * supported, within a window from tomorrow through 29 days after it, cut short by the order's
 * expiry. The shop id lives in the shop field's tag, which picking, validation and the request
 * parameters all read.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.main.ui.activity.SuitableShopActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiRequestSource;
import unnamed.BottomDialog;
import unnamed.CalendarPresenter;
import unnamed.CommonUtils;
import unnamed.DateFormats;
import unnamed.IdCardValidator;
import unnamed.ItemFilter;
import unnamed.SessionManager;
import unnamed.ShopBean;
import unnamed.AppointmentInfo;

public class CareApmActivity extends MvpToolBarActivity<CalendarPresenter> implements ApiRequestSource.ApiRequest {
    @BindView(R.id.introduce_view)
    OrderIntroduceView mIntroduceView;
    @BindView(R.id.lte_appointment_name)
    LeftTextEdit mLteAppointmentName;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.rb_married)
    RadioButton mRbMarried;
    @BindView(R.id.rb_unmarried)
    RadioButton mRbUnMarried;
    @BindView(R.id.lte_appointment_phone)
    LeftTextEdit mLteAppointmentPhone;
    @BindView(R.id.lte_appointment_id)
    LeftTextEdit mLteAppointmentId;
    @BindView(R.id.lte_appointment_shop)
    LeftTextEdit mLteAppointmentShop;
    @BindView(R.id.lte_appointment_time)
    LeftTextEdit mLteAppointmentTime;
    /**
     * Built on the first showDatePicker call and reused on later calls.
     */
    private BottomDialog pickDialog;

    private String orderNo;
    private int snapshotId;
    /**
     * Product id from the "cpid" extra; -1 means it is missing, which ends the screen in onCreate.
     * It is also passed to the shop picker.
     */
    private int careProductId;

    /**
     * Starts a new appointment with no earlier data, so onCreate prefills only the phone, taken
     * from the SessionManager account.
     */
    public static void start(
            Activity activity, int cpid, int snapshotid, String orderno, String imageUrl, String title, int count, float price, String exptime,
            int requestCode
    ) {
        start(activity, cpid, snapshotid, orderno, imageUrl, title, count, price, null, exptime, requestCode);
    }

    /**
     * Packs every argument into extras under the keys onCreate reads back, then starts for a
     * result. The caller gets RESULT_OK only from setPath, after a successful submit.
     */
    public static void start(Activity activity, int cpid, int snapshotid, String orderno, String imageUrl, String title, int count, float price,
            AppointmentInfo careApmBean, String exptime, int requestCode) {
        Intent intent = new Intent(activity, CareApmActivity.class);
        intent.putExtra("cpid", cpid);
        intent.putExtra("snapshotid", snapshotid);
        intent.putExtra("order_no", orderno);

        intent.putExtra("image_url", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("count", count);
        intent.putExtra("price", price);
        intent.putExtra("ENDTIME", exptime);
        intent.putExtra("apm_msg", careApmBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_apm);
        // An empty tag is set first so getTag().toString() in validateInput, getApmParams and
        // getMethod works before a shop is picked, and so validation can see that none is chosen.
        mLteAppointmentShop.setTag("");

        Intent intent = getIntent();
        careProductId = intent.getIntExtra("cpid", -1);
        orderNo = intent.getStringExtra("order_no");
        snapshotId = intent.getIntExtra("snapshotid", 0);
        // Without a product id or an order number the form cannot be submitted, so the screen
        // closes at once.
        if (careProductId == -1 || orderNo == null) {
            finish();
            return;
        }

        String imageUrl = intent.getStringExtra("image_url");
        String title = intent.getStringExtra("title");
        int count = intent.getIntExtra("count", 1);
        float price = intent.getFloatExtra("price", 0);
        String expdate = intent.getStringExtra("ENDTIME");
        // The date range, and the formatter used by getPath and getBody, are set only when an
        // expiry date is passed.
        if (!TextUtils.isEmpty(expdate)) initDateRange(expdate);

        AppointmentInfo careApmBean = intent.getParcelableExtra("apm_msg");
        // An earlier appointment is used only if it has a shop id; otherwise only the phone is
        // prefilled.
        if (careApmBean != null && careApmBean.apmshopid != null) {
            fillForm(careApmBean);
        } else {
            mLteAppointmentPhone.setText(SessionManager.getInstance(this).getAccount());
        }
        mLteAppointmentName.requestFocus();
        mIntroduceView.bindIntroduce(imageUrl, title, true, count, price);
        mIntroduceView.hideDetailArrow();
    }

    /**
     * Sets the bookable window: minDate is tomorrow and maxDate is 29 days after that, pulled in
     * to the expiry when the expiry comes sooner. For example, if the order expires 10 days from
     * now, maxDate becomes that expiry instead of 30 days out. If expdate cannot be parsed, the
     * stack trace is printed and the 30-day maximum stays.
     */
    private void initDateRange(String expdate) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            minDate = Calendar.getInstance();
            minDate.setTime(calendar.getTime());

            calendar.add(Calendar.DAY_OF_MONTH, 29);
            maxDate = Calendar.getInstance();
            maxDate.setTime(calendar.getTime());

            // The time part is fixed at midnight, so getPath and getBody report whole days. It is
            // assigned before parsing, so it is still set if the parse fails.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Date date = DateFormats.DATE_FORMAT.parse(expdate);
            Calendar expDate = Calendar.getInstance();
            expDate.setTime(date);
            // Keeps the sooner of the two limits; a positive difference means the expiry falls
            // before the 30-day limit.
            if (maxDate.getTimeInMillis() - expDate.getTimeInMillis() > 0) maxDate = expDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores a saved appointment. Male is checked only when apmsex is 1 and married only when
     * apmmarried is 1; any other value checks the other button of the pair. The shop id goes into
     * the tag and the saved time is shown as text. Then the bookable days for that shop are
     * requested behind the progress dialog.
     */
    private void fillForm(AppointmentInfo careApmBean) {
        showLoading();
        mLteAppointmentName.setText(careApmBean.apmuser);
        if (careApmBean.apmsex == 1) {
            mRbMale.setChecked(true);
            mRbFemale.setChecked(false);
        } else {
            mRbMale.setChecked(false);
            mRbFemale.setChecked(true);
        }
        if (careApmBean.apmmarried == 1) {
            mRbMarried.setChecked(true);
            mRbUnMarried.setChecked(false);
        } else {
            mRbMarried.setChecked(false);
            mRbUnMarried.setChecked(true);
        }
        mLteAppointmentPhone.setText(careApmBean.apmphone);
        mLteAppointmentId.setText(careApmBean.apmidentity);
        mLteAppointmentShop.setText(careApmBean.apmshopname);
        mLteAppointmentShop.setTag(careApmBean.apmshopid);
        mLteAppointmentTime.setText(careApmBean.apmtimedesc);
        showProgress();
        presenter.loadSupportDays();
    }

    @Override
    public void createPresenter() {
        presenter = new CalendarPresenter();
    }

    /**
     * Builds the submit parameters from the form. Text fields are trimmed, and sex and married are
     * sent as "1" or "0" from the first button of each pair. bookingdate appends midnight to the
     * picker's yyyy-MM-dd text, giving yyyy-MM-dd 00:00:00.
     */
    @Override
    public Map<String, String> getApmParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", mLteAppointmentName.getText().toString().trim());
        params.put("sex", mRbMale.isChecked() ? "1" : "0");
        params.put("married", mRbMarried.isChecked() ? "1" : "0");
        params.put("phone", mLteAppointmentPhone.getText().toString().trim());
        params.put("identity", mLteAppointmentId.getText().toString().trim());
        params.put("shopid", mLteAppointmentShop.getTag().toString());
        params.put("bookingdate", mLteAppointmentTime.getText().toString().trim() + " 00:00:00");
        params.put("orderno", orderNo);
        return params;
    }

    /**
     * Returns the picked shop's id from the tag, or an empty string when no shop is picked.
     */
    @Override
    public String getMethod() {
        return mLteAppointmentShop.getTag().toString();
    }

    /**
     * Returns the first bookable day, minDate, formatted with the midnight pattern set in
     * initDateRange.
     */
    @Override
    public String getPath() {
        return dateFormat.format(minDate.getTime());
    }

    /**
     * Returns the last bookable day, maxDate, in the same format.
     */
    @Override
    public String getBody() {
        return dateFormat.format(maxDate.getTime());
    }

    /**
     * Runs on a successful submit: it shows the message, reports RESULT_OK to the caller and
     * closes the screen.
     */
    @Override
    public void setPath(String msg) {
        showError(msg);
        setResult(Activity.RESULT_OK);
        dismissProgress();
        finish();
    }

    /**
     * Reports a failure but keeps the form open so the user can correct it.
     */
    @Override
    public void setBody(String msg) {
        dismissProgress();
        showError(msg);
    }

    @Override
    public void refresh() {
        dismissProgress();
    }

    /**
     * Loading the shop's bookable days failed. The shop is cleared in both text and tag, so the
     * date picker stays locked and validation asks for a shop again.
     */
    @Override
    public void submit() {
        mLteAppointmentShop.setTag("");
        mLteAppointmentShop.setText("");
        CommonUtils.showToast(getApplicationContext(), R.string.get_support_date_failed);
        dismissProgress();
    }

    /**
     * Same reset as submit, but the toast says the shop has no bookable days.
     */
    @Override
    public void clear() {
        mLteAppointmentShop.setTag("");
        mLteAppointmentShop.setText("");
        CommonUtils.showToast(getApplicationContext(), R.string.get_support_date_empty);
        dismissProgress();
    }

    private Calendar minDate;
    private Calendar maxDate;
    private DateFormat dateFormat;
    private ProgressDialog progressDialog;

    /**
     * Creates the dialog once and reuses it; a touch outside it does not close it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    /**
     * Confirm validates the form, then asks the presenter to submit behind the progress dialog.
     * The shop field opens the shop picker with request code 0x00f1, which onActivityResult must
     * match. The time field requires a shop first.
     */
    @OnClick({R.id.tv_confirm, R.id.introduce_view, R.id.lte_appointment_shop, R.id.lte_appointment_time, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (validateInput()) {
                    showProgress();
                    presenter.loadParams();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.lte_appointment_shop:
                SuitableShopActivity.startPick(this, String.valueOf(careProductId), 2, 0x00f1);
                break;
            case R.id.lte_appointment_time:
                // This checks the shop's text, not its tag, before opening the calendar.
                if (TextUtils.isEmpty(mLteAppointmentShop.getText().toString())) {
                    showError(getString(R.string.please_select_shop_first));
                    return;
                }
                showDatePicker();
                break;
        }
    }

    /**
     * Checks fields in form order and stops at the first problem with a toast: name, phone
     * present, phone format, ID present, ID number, shop id, then date. IdCardValidator returns 0
     * for an accepted number; any other result rejects it.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mLteAppointmentName.getText().toString().trim())) {
            CommonUtils.showToast(getApplicationContext(), R.string.please_input_appoint_name);
        } else if (TextUtils.isEmpty(mLteAppointmentPhone.getText().toString().trim())) {
            CommonUtils.showToast(getApplicationContext(), R.string.please_input_appoint_phone);
        } else if (!CommonUtils.isPhoneValid(mLteAppointmentPhone.getText().toString().trim())) {
            CommonUtils.showToast(getApplicationContext(), R.string.phone_no_error);
        } else if (TextUtils.isEmpty(mLteAppointmentId.getText().toString().trim())) {
            CommonUtils.showToast(getApplicationContext(), R.string.please_input_appoint_id);
        } else {
            int correct = new IdCardValidator(mLteAppointmentId.getText().toString().trim()).validate();
            if (correct != 0) {
                CommonUtils.showToast(getApplicationContext(), R.string.identity_card_error);
            } else if (TextUtils.isEmpty(mLteAppointmentShop.getTag().toString())) {
                CommonUtils.showToast(getApplicationContext(), R.string.please_select_appoint_shop);
            } else if (TextUtils.isEmpty(mLteAppointmentTime.getText().toString())) {
                CommonUtils.showToast(getApplicationContext(), R.string.please_select_appoint_time);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the calendar dialog once, opening on today's month and limiting selection to minDate
     * through maxDate.
     */
    private void showDatePicker() {
        if (pickDialog == null) {
            pickDialog = new BottomDialog(this, R.layout.dialog_care_pickdate);
            final MaterialCalendarView calendarView = (MaterialCalendarView) pickDialog.findViewById(R.id.calendar_view);
            calendarView.setCurrentDate(CalendarDay.from(Calendar.getInstance()));
            calendarView.state().edit().setMinimumDate(minDate).setMaximumDate(maxDate).commit();

            pickDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDialog.dismiss();
                }
            });

            pickDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed first, so confirming with no day selected leaves the
                    // time field as it was.
                    pickDialog.dismiss();
                    CalendarDay selectedDay = calendarView.getSelectedDate();
                    if (selectedDay == null) return;
                    // Writes yyyy-MM-dd, the form to which getApmParams appends the midnight time.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mLteAppointmentTime.setText(format.format(selectedDay.getDate()));
                }
            });
        }

        MaterialCalendarView calendarView = (MaterialCalendarView) pickDialog.findViewById(R.id.calendar_view);
        // A decorator is added on each show, so days are checked against the presenter's supported
        // days for the shop picked at that moment.
        calendarView.addDecorator(new DisabledDateDecorator());
        pickDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the shop picker's result carrying a shop is handled; a cancelled pick keeps the
        // current shop.
        if (requestCode == 0x00f1 && resultCode == RESULT_OK && data != null) {
            ShopBean shopBean = data.getParcelableExtra("pick_shop");
            if (shopBean != null) {
                mLteAppointmentShop.setText(shopBean.shopname);
                mLteAppointmentShop.setTag(shopBean.oshopid);
                // The old date may not be bookable at the new shop, so it is cleared and the
                // bookable days are reloaded.
                mLteAppointmentTime.setText("");
                showProgress();
                presenter.loadSupportDays();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Disables and strikes through the days the presenter does not report as supported
     */
    class DisabledDateDecorator implements ItemFilter {

        private DisabledDateDecorator() {}

        @Override public boolean shouldDecorate(CalendarDay day) {
            return !presenter.isSupportDay(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // A disabled day cannot be selected; the strikethrough and light grey mark it
            // visually.
            view.setDaysDisabled(true);
            view.addSpan(new StrikethroughSpan());
            view.addSpan(new ForegroundColorSpan(Color.LTGRAY));
        }
    }
}
