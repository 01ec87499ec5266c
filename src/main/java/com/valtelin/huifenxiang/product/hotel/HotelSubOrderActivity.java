/*
 * Shows the booking form for one hotel room price plan and submits it as a hotel order. onCreate
 * reads the hotel, room, price plan and stay dates from the launching Intent and fills the header.
 * It counts the nights, then sets up the sub-order bar with the matching room rate and a popup
 * listing each night. Room-count changes flow into the bar, the popup rows and the discount view.
 * Submitting requires a login and then hands off to the presenter, which calls back into
 * isComplete, getData, showResult and showMessage; a successful order continues to payment.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.hotel.view.HotelCheckInView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ContractInterface;
import unnamed.HotelDetailBean;
import unnamed.ModuleType;
import unnamed.RoomBooking;
import unnamed.OrderResult;
import unnamed.PayRequest;
import unnamed.Producer;
import unnamed.Remark;
import unnamed.RoomInfo;
import unnamed.RoomPrice;
import unnamed.RoomRate;
import unnamed.SessionManager;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.DataPresenter4;

public class HotelSubOrderActivity extends MvpToolBarActivity<DataPresenter4> implements ContractInterface.View2, Producer {

    @BindView(R.id.sub_order_view)
    SubOrderBar mSubOrderBar;
    @BindView(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @BindView(R.id.tv_room_type)
    TextView mTvRoomType;
    @BindView(R.id.tv_selected_date)
    TextView mTvSelectedDate;
    @BindView(R.id.tv_room_des)
    TextView mTvRoomDes;
    @BindView(R.id.tv_non_cancelable)
    TextView mTvNonCancelable;
    @BindView(R.id.tv_cancelable)
    TextView mTvCancelable;
    @BindView(R.id.tv_instant_confirm)
    TextView mTvInstantConfirm;
    @BindView(R.id.hotel_check_view)
    HotelCheckInView mHotelCheckView;
    @BindView(R.id.lte_check_phone)
    LeftTextEdit mLteCheckPhone;
    @BindView(R.id.lte_specially_needs)
    LeftTextEdit mLteSpeciallyNeeds;
    @BindView(R.id.discount_view)
    DiscountView mDiscountView;

    /**
     * The hotel, room and price plan from the Intent; onCreate finishes the screen unless the
     * first two are non-null.
     */
    private HotelDetailBean hotelDetail;
    private RoomInfo roomBean;
    private RoomPrice roomPriceBean;
    private String startDate;
    private String endDate;
    /**
     * Number of nights between startDate and endDate, set by updateSelectedDate; it stays 0 when
     * the dates fail to parse, so the popup then lists no nights.
     */
    private int dayCount;

    /**
     * Built lazily in initSubOrderBar, and only when a matching room rate exists.
     */
    private DateAdapter dateAdapter;
    /**
     * Request code used to launch the remark picker, matched again in onActivityResult.
     */
    private final int remarkRequestCode = 788;

    /**
     * Start Activity
     *
     * @param activity     From which activity started
     * @param hotelDetail  The hotel detail bean
     * @param roomBean     The selected room of the hotel
     * @param itemBean     The selected room's price plan
     * @param displayStart The start date of the stay, formatted as yyyy-MM-dd
     * @param displayEnd   The end date of the stay, formatted as yyyy-MM-dd
     */
    public static void start(Activity activity, HotelDetailBean hotelDetail, RoomInfo roomBean, RoomPrice itemBean, String displayStart, String displayEnd) {
        // These extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(activity, HotelSubOrderActivity.class);
        intent.putExtra("detail", hotelDetail);
        intent.putExtra("room", roomBean);
        intent.putExtra("room_price", itemBean);
        intent.putExtra("start_date", displayStart);
        intent.putExtra("end_date", displayEnd);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_suborder);
        hotelDetail = getIntent().getParcelableExtra("detail");
        roomBean = getIntent().getParcelableExtra("room");
        roomPriceBean = getIntent().getParcelableExtra("room_price");
        startDate = getIntent().getStringExtra("start_date");
        endDate = getIntent().getStringExtra("end_date");
        if (hotelDetail != null && roomBean != null) {
            fillData();
        } else {
            // Without a hotel or a room there is nothing to show, so the screen closes at once.
            finish();
        }

    }

    @Override
    public void createPresenter() {
        presenter = new DataPresenter4();
    }

    private void fillData() {
        mTvHotelName.setText(hotelDetail.getHotelName());
        mTvRoomType.setText(getString(R.string.room_type, roomBean.getRoomName()));
        // Must run before initSubOrderBar, because it sets dayCount, which setGroup and the
        // DateAdapter constructor both read.
        updateSelectedDate();
        initSubOrderBar();
        mHotelCheckView.setMaxCount(roomPriceBean.getMaxRoomCount());
        mTvRoomDes.setText(getString(R.string.room_order_desc, roomPriceBean.getBedType(), roomPriceBean.getRoomType()));
        mHotelCheckView.setListener(new CounterView.OnCountValueListener() {
            @Override
            public void onCountChanged(int count) {
                // The bar recomputes its totals from the new count; the popup rows are redrawn
                // because each shows the current count, and the discount view gets the new
                // discountable amount.
                mSubOrderBar.setCount(count);
                if (dateAdapter != null) {
                    dateAdapter.notifyDataSetChanged();
                }
                mDiscountView.setOrderMoney(mSubOrderBar.getCanDiscountPrice());
            }
        });
        // Seeds the discount view with the discountable price that exists before any count change.
        mDiscountView.setDiscount(ModuleType.HOTEL, String.valueOf(hotelDetail.getProductId()), hotelDetail.getHotelId(), mSubOrderBar.getCanDiscountPrice());
    }

    private void initSubOrderBar() {
        List<RoomRate> roomRates = hotelDetail.getRoomRates();
        // Takes the first rate whose rate type and room id both match the chosen plan; with no
        // match, no price or popup is set, but the listeners below are still attached.
        for (RoomRate item : roomRates) {
            if (item.getRatetype().equals(roomPriceBean.getRatetype()) && item.getRoomid().equals(roomBean.getRoomId())) {
                LinearListView popupView = (LinearListView) View.inflate(HotelSubOrderActivity.this, R.layout.view_hotel_order_popup_msg, null);
                // The number of nights is passed as the group count.
                mSubOrderBar.setGroup(dayCount);
                mSubOrderBar.setPriceTitleDetail(item.getUnitprice(), hotelDetail.getHotelName() + "\n" + getString(R.string.room_type, roomBean.getRoomName()), popupView);
                if (dateAdapter == null) {
                    dateAdapter = new DateAdapter();
                }
                popupView.setAdapter(dateAdapter);
                break;
            }
        }
        mDiscountView.setDiscountChangedListener(mSubOrderBar);
        mSubOrderBar.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                if (SessionManager.getInstance(HotelSubOrderActivity.this).isLogin()) {
                    // Disabled to block repeated taps while the order is pending; isComplete
                    // re-enables it on a failed check and showMessage re-enables it on a failed
                    // order.
                    mSubOrderBar.disableSubmit();
                    presenter.fetchData();
                } else {
                    LoginActivity.startForResult(HotelSubOrderActivity.this);
                }
            }
        });
    }

    private void updateSelectedDate() {
        Date start = null;
        try {
            SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd");
            start = format0.parse(startDate);
            Date end = format0.parse(endDate);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            // One day is 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. Dates two days
            // apart give 172,800,000 / 86,400,000 = 2. Rounding absorbs an hour gained or lost to
            // a daylight-saving change.
            dayCount = (int) Math.round((end.getTime() - start.getTime()) / (24d * 60 * 60 * 1000));
            mTvSelectedDate.setText(getString(R.string.room_selected_date, simpleDateFormat.format(start), simpleDateFormat.format(end), dayCount));
        } catch (ParseException e) {
            // Falls back to the raw date strings and one night; dayCount keeps its previous value,
            // which is 0 on first display.
            mTvSelectedDate.setText(getString(R.string.room_selected_date, startDate, endDate, 1));
        }
    }

    @OnClick({R.id.lte_specially_needs})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lte_specially_needs:
                // The tag holds the remark list from the last pick, or null, so the picker opens
                // with the current selection.
                ArrayList<Remark> remarks = v.getTag() == null ? null : (ArrayList<Remark>) v.getTag();
                HotelRemarkActivity.start(this, remarks, remarkRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == remarkRequestCode && resultCode == RESULT_OK) {
            // An empty or missing list clears both the tag and the text; otherwise the tag keeps
            // the list for produce and for the next picker launch.
            List<Remark> remarks = data.getParcelableArrayListExtra("remarks");
            if (remarks == null || remarks.size() == 0) {
                mLteSpeciallyNeeds.setTag(null);
                mLteSpeciallyNeeds.setText(R.string.none);
            } else {
                StringBuffer sb = new StringBuffer();
                for (Remark item : remarks) {
                    sb.append(item.toString()).append("、");
                }
                // Removes the final one-character separator, so two remarks A and B display as
                // A、B.
                sb.deleteCharAt(sb.length() - 1);
                mLteSpeciallyNeeds.setTag(remarks);
                mLteSpeciallyNeeds.setText(sb.toString());
            }
        } else if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String orderNo = data.getStringExtra("order_no");
                    // On a successful payment with data, the order detail screen opens; this
                    // screen finishes whatever the payment outcome.
                    HotelOrderDetailActivity.startForResult(this, orderNo, 102);
                }
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean isComplete() {
        // Each failing check re-enables submit, because onSubmitClicked disabled it before
        // fetching.
        if (!mHotelCheckView.checkInputs()) {
            mSubOrderBar.enableSubmit();
            return false;
        }
        if (TextUtils.isEmpty(mLteCheckPhone.getText().toString().trim())) {
            CommonUtils.showToast(getApplicationContext(), R.string.please_input_checkin_phone);
            mSubOrderBar.enableSubmit();
            return false;
        }
        // The trimmed phone must be non-empty and must also pass CommonUtils.isPhoneValid.
        if (!CommonUtils.isPhoneValid(mLteCheckPhone.getText().toString().trim())) {
            CommonUtils.showToast(getApplicationContext(), R.string.phone_invalid);
            mSubOrderBar.enableSubmit();
            return false;
        }
        return true;
    }

    @Override
    public PayRequest getData() {
        // Wraps the booking parameters from produce together with the chosen red packet, the
        // vouchers and the formatted pay price from the bar.
        PayRequest body = new PayRequest<>(ModuleType.HOTEL);
        body.setParas(produce());
        body.setRedpacket(mDiscountView.getRedPacket());
        body.setPayprice(CommonUtils.formatMoney(mSubOrderBar.getPayPrice()));
        body.setVouchers(mDiscountView.getVoucher());
        return body;
    }

    @Override
    public Object produce() {
        RoomBooking params = new RoomBooking();
        params.setBegindate(startDate);
        params.setClsid(hotelDetail.getHotelId());
        params.setEnddate(endDate);
        params.setIncludebreakid(roomPriceBean.getBreakfastId());
        params.setPeoplelist(mHotelCheckView.getCheckInPersons());
        params.setPhone(mLteCheckPhone.getText().toString().trim());
        params.setRatetype(roomPriceBean.getRatetype());
        params.setRoomid(roomBean.getRoomId());
        // The room quantity is sent as a string taken from the check-in view's count.
        params.setRoomqty(String.valueOf(mHotelCheckView.getCheckInCount()));
        params.setSupplierid(roomPriceBean.getSupplierId());
        // The same list that onActivityResult stored on the tag.
        List<Remark> remarks = mLteSpeciallyNeeds.getTag() == null ? null : (List<Remark>) mLteSpeciallyNeeds.getTag();
        if (remarks == null || remarks.size() == 0) {
            params.setRemark(null);
        } else {
            StringBuffer sb = new StringBuffer();
            for (Remark item : remarks) {
                // Remark types are joined with commas and the trailing comma is removed, so types
                // 1 and 3 give "1,3".
                sb.append(item.getType()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            params.setRemark(sb.toString());
        }
        return params;
    }

    @Override
    public void showMessage(String failed) {
        // Reuses the success dialog layout, swapping in a failure icon and title.
        final CenterDialog dialog = new CenterDialog(HotelSubOrderActivity.this, R.layout.dialog_buy_success, 0.85f);
        ((ImageView) dialog.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_pay_fail);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText(R.string.sub_order_failed);
        TextView msgTV = dialog.findViewById(R.id.tv_message_msg);
        msgTV.setText(failed);
        // The close icon is hidden, so the button is the only way to dismiss.
        dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        mSubOrderBar.enableSubmit();
    }

    @Override
    public void showResult(OrderResult result) {
        // Request code 11 routes the payment outcome back to onActivityResult.
        PayActivity.start(this, result.getOrderNo(), mSubOrderBar.getCount(), mSubOrderBar.getPayPrice(), ModuleType.HOTEL, null, 11);
        setResult(RESULT_OK);
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToastText(getApplicationContext(), msg);
    }

    /**
     * Lists one date string per night for the price popup, each row paired with the room type and
     * the bar's current unit price and count.
     */
    class DateAdapter extends BaseAdapter {
        private List<String> dates = new ArrayList<>();

        DateAdapter() {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date currDate = dateFormat.parse(startDate);
                // Yields dayCount consecutive dates; for three nights these are the start date and
                // the two days after it.
                for (int i = 0; i < dayCount; i++) {
                    dates.add(dateFormat.format(currDate));
                    // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int, so the step does
                    // not overflow.
                    currDate.setTime(currDate.getTime() + 24 * 60 * 60 * 1000);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so convertView is not reused.
            View v = getLayoutInflater().inflate(R.layout.item_hotel_order_popup_msg, parent, false);
            TextView tvDate = v.findViewById(R.id.tv_book_date);
            tvDate.setText(dates.get(position));

            TextView tv = (TextView) v.findViewById(R.id.tv_room_type);
            tv.setText(roomPriceBean.getRoomType());
            TextView tvPriceCount = v.findViewById(R.id.tv_price_count);
            // Reads the bar's live unit price and count, which is why a count change calls
            // notifyDataSetChanged.
            tvPriceCount.setText(getString(R.string.price_and_count, CommonUtils.formatMoney(mSubOrderBar.getUnitPrice()), mSubOrderBar.getCount()));
            return v;
        }
    }
}
