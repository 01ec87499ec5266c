/*
 * Shows one hotel's detail for a chosen stay and lets the user change the dates, favorite, share,
 * open the map and book a room price. The static starters put the hotel id and two date strings
 * into the intent, and onCreate reads them, shows the date header at once and asks DetailPresenter
 * to load the detail. showDetail then fills the screen from the loaded bean. The stay dates are
 * kept as DATE_FORMAT strings in startDate and endDate, and the date header, the date picker,
 * booking and every reload all use them. Each room row built by RoomTypeAdapter holds a nested
 * price list from RoomPriceAdapter, and every book button in it shares bookClickListener.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;
import com.valtelin.huifenxiang.common.ui.widget.expandable.ExpandableLayout;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;
import com.valtelin.huifenxiang.product.hotel.view.HotelDetailIntroView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.DateFormats;
import unnamed.DetailPresenter;
import unnamed.HotelDetailBean;
import unnamed.ModuleType;
import unnamed.RoomInfo;
import unnamed.RoomPrice;
import unnamed.SessionManager;
import unnamed.ShareContract;
import unnamed.SimpleDate;
import unnamed.StatusBarUtils;

public class HotelDetailActivity extends MvpToolBarActivity<DetailPresenter> implements
        ShareContract.View2 {

    @BindView(R.id.sdv_hotel_image) SimpleDraweeView mSdvHotelImage;
    @BindView(R.id.tv_hotel_name) TextView mTvHotelName;
    @BindView(R.id.tv_hotel_star_bdname) TextView mTvHotelStarBdname;
    @BindView(R.id.tvd_address) TextViewDrawable mTvdAddress;
    @BindView(R.id.tvd_phone) TextViewDrawable mTvdPhone;
    @BindView(R.id.tv_date_range) TextView mTvDateRange;
    @BindView(R.id.tv_total_days) TextView mTvTotalDays;
    @BindView(R.id.llv_room_type) LinearListView mLlvRoomType;
    @BindView(R.id.introduce_view) HotelDetailIntroView mIntroduceView;
    @BindView(R.id.scrollView) NestedScrollView mScrollView;
    @BindView(R.id.tb_top_bar) TopBar mTbTopBar;

    /**
     * Taken from the "hotel" extra; onCreate closes the screen when it is missing.
     */
    private String hotelId;
    /**
     * Kept as DATE_FORMAT text so it can be passed straight to booking and parsed again for the
     * header and the picker; onActivityResult replaces it with the picked check-in date.
     */
    private String startDate;
    private String endDate;
    /**
     * Declared final with a constant initializer, so it is a compile-time constant and can be used
     * as a case label in onActivityResult.
     */
    private final int dateRequestCode = 17;

    /**
     * Defaults the stay to one night, from now to now plus 86,400,000 ms, which formats as
     * tomorrow's date. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the
     * screen.
     */
    public static void start(Context context, String hotelid) {
        Date startDate = new Date();
        Date endDate = new Date(startDate.getTime() + (24 * 60 * 60 * 1000));
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("hotel", hotelid);
        intent.putExtra("startDate", DateFormats.DATE_FORMAT.format(startDate));
        intent.putExtra("endDate", DateFormats.DATE_FORMAT.format(endDate));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same today-to-tomorrow default as start, but goes through startWithDates, so no
     * new-task flag is added.
     */
    public static void startForToday(Activity activity, String hotelid) {
        Date startDate = new Date();
        Date endDate = new Date(startDate.getTime() + (24 * 60 * 60 * 1000));
        startWithDates(activity, hotelid, DateFormats.DATE_FORMAT.format(startDate),
                DateFormats.DATE_FORMAT.format(endDate));
    }

    /**
     * Both dates must be DATE_FORMAT strings: showDateRange and pickDate parse them, and
     * unparsable text shows raw in the header and keeps the picker from opening.
     */
    public static void startWithDates(Activity activity, String hotelid, String startDate, String
            endDate) {
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra("hotel", hotelid);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        hotelId = getIntent().getStringExtra("hotel");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // If any of the three extras is missing, the screen closes before any view or listener is
        // set up.
        if (hotelId == null || startDate == null || endDate == null) {
            finish();
        } else {
            initView();
            StatusBarUtils.setStatusBarColor(this, 0x30000000);
            mTbTopBar.setTitle("景点详情");
            mTbTopBar.setOnLikeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Favoriting needs a session; otherwise login is started with code 1794, and
                    // onActivityResult reloads the detail when that code comes back with
                    // RESULT_OK.
                    if (SessionManager.getInstance(HotelDetailActivity.this).isLogin()) {
                        presenter.toggleFavorite();
                    } else {
                        LoginActivity.startForResultWithCode(HotelDetailActivity.this, 1794);
                    }
                }
            });
            mTbTopBar.setOnShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.share(ModuleType.HOTEL);
                }
            });
            // The date header is filled before the request is sent, so the chosen stay is visible
            // while the detail loads.
            setupRooms();
            presenter.loadDetail();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new DetailPresenter();
    }

    private void initView() {
        // With the toolbar hidden, the TopBar takes scroll events from the scroll view instead.
        hideToolbar();
        mScrollView.setOnScrollChangeListener(mTbTopBar);
    }

    /** The rooms are priced for the stay: show its dates until the detail for them arrives. */
    private void setupRooms() {
        // If either date fails to parse, the raw strings are joined instead, e.g. "a" and "b" give
        // "a-b", and the day count is left blank.
        try {
            showDateRange();
        } catch (ParseException e) {
            mTvDateRange.setText(startDate + "-" + endDate);
            mTvTotalDays.setText("");
        }
    }

    @Override
    public void onReload() {
        presenter.loadDetail();
    }

    @Override
    public void showDetail(HotelDetailBean detailBean) {
        mSdvHotelImage.setImageURI(CommonUtils.formatImageUrl(detailBean.getImageUrl()));
        mTvHotelName.setText(detailBean.getHotelName());
        mTvHotelStarBdname.setText(detailBean.getStarLevel() + " | " + detailBean.getBdName());
        mTvdAddress.setText(detailBean.getAddr());
        mTvdPhone.setText(detailBean.getPhone());

        // The empty view is attached before the adapter, so a hotel with no rooms shows
        // view_room_empty in place of the list.
        View emptyView = findViewById(R.id.view_room_empty);
        mLlvRoomType.setEmptyView(emptyView);
        mLlvRoomType.setAdapter(new RoomTypeAdapter(detailBean.getRooms()));

        // The header is refreshed from the current fields, so it matches the dates this detail was
        // loaded for.
        try {
            showDateRange();
        } catch (ParseException e) {
            mTvDateRange.setText(startDate + "-" + endDate);
            mTvTotalDays.setText("");
        }

        mIntroduceView.bindFacilities(detailBean.getFacilities(), detailBean.getDesc());
        // Only a favorite value of 1 marks the hotel as favorited; any other value clears the
        // mark.
        mTbTopBar.setFavorite(1 == detailBean.getFavorite());
        showContent();
    }

    @Override
    public void setFavorite(boolean value) {
        mTbTopBar.setFavorite(value);
    }

    private void showDateRange() throws ParseException {
        Date startDate = DateFormats.DATE_FORMAT.parse(this.startDate);
        Date endDate = DateFormats.DATE_FORMAT.parse(this.endDate);

        // The header shows each date as month and day only, joined by "-".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        String text = dateFormat.format(startDate) + "-" + dateFormat.format(endDate);
        mTvDateRange.setText(text);

        // The day count is the millisecond difference in whole days. For example, 172,800,000 /
        // 86,400,000 = 2. Rounding absorbs an hour gained or lost to a daylight-saving change.
        int days = (int) Math.round((endDate.getTime() - startDate.getTime()) / (24d * 60 * 60 * 1000));
        mTvTotalDays.setText(getString(R.string.total_days, days));
    }

    /**
     * One listener serves every book button. It reads the room and the price from view tags set in
     * RoomPriceAdapter.getView.
     */
    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A user who is not logged in is sent to login and nothing is booked.
            if (!App.isLogin()) {
                LoginActivity.launch(HotelDetailActivity.this);
            } else {
                // The room is tagged on the parent row, the price on the button itself.
                HotelSubOrderActivity.start(HotelDetailActivity.this, presenter
                        .getDetailBean(), (RoomInfo) ((View) v.getParent()).getTag(), (RoomPrice) v
                        .getTag(), startDate, endDate);
            }
        }
    };

    /**
     * The picker gets the current stay as SimpleDate extras and returns the chosen dates to
     * onActivityResult under dateRequestCode.
     */
    @OnClick(R.id.rl_date_title) void pickDate() {
        try {
            Intent intent = new Intent(HotelDetailActivity.this, HotelDateActivity.class);
            intent.putExtra("checkInDate", new SimpleDate(DateFormats.DATE_FORMAT.parse
                    (startDate)));
            intent.putExtra("checkOutDate", new SimpleDate(DateFormats.DATE_FORMAT.parse(endDate)));
            startActivityForResult(intent, dateRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both codes, so the stay and the favorite state stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case dateRequestCode:
                    SimpleDate startV = (SimpleDate) data.getSerializableExtra("checkInDate");
                    SimpleDate endV = (SimpleDate) data.getSerializableExtra("checkOutDate");
                    // The picked dates are stored back in DATE_FORMAT, the same form the intent
                    // extras use.
                    startDate = DateFormats.DATE_FORMAT.format(startV.getDate());
                    endDate = DateFormats.DATE_FORMAT.format(endV.getDate());
                    // The header is updated first, then the detail is reloaded so the room prices
                    // are for the new stay.
                    setupRooms();
                    presenter.loadDetail();
                    break;
                case 1794:
                    // After a login that was started from the favorite button, the reload shows
                    // this user's favorite state.
                    presenter.loadDetail();
                    break;
            }
        }
    }

    @Override
    public void setShareImage(String msg) {
        hideLoading();
    }

    @Override
    public void onLoginRequired() {
        hideLoading();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.order_in_processing));
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public String getShareUrl() {
        return hotelId;
    }

    @Override
    public String getShareTitle() {
        return startDate;
    }

    @Override
    public String getShareText() {
        return endDate;
    }

    @Override
    public void showShare(OnekeyShare oks) {
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    @OnClick({R.id.tvd_address, R.id.tvd_phone}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvd_address:
                // Until the detail has loaded, tapping the address does nothing, because the map
                // needs the bean's coordinates.
                if (presenter != null && presenter.getDetailBean() != null) {
                    HotelDetailBean detailBean = presenter.getDetailBean();
                    MapActivity.start(this, detailBean.getLat(), detailBean.getLon(),
                            detailBean.getHotelName(), detailBean.getAddr());
                }
                break;
            case R.id.tvd_phone:
                break;
        }
    }

    /**
     * Builds one expandable row per room: a header with name, description and minimum price, and a
     * nested list of its prices that is revealed on expand.
     */
    public class RoomTypeAdapter extends BaseAdapter {

        /**
         * Only one pair of arrow animations exists for the whole adapter, and every row reuses it.
         * Expanding rotates the arrow from 0 to 180 degrees about its center, and collapsing
         * rotates it from 180 to 360, which looks like its starting position.
         */
        private RotateAnimation expandAnimation = new RotateAnimation(0, 180, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        private RotateAnimation collapseAnimation = new RotateAnimation(180, 360, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        private List<RoomInfo> rooms;

        public RoomTypeAdapter(List<RoomInfo> list) {
            rooms = list;
            // fillAfter keeps the arrow at the final angle of each rotation instead of snapping
            // back.
            expandAnimation.setFillAfter(true);
            expandAnimation.setDuration(200);
            collapseAnimation.setFillAfter(true);
            collapseAnimation.setDuration(200);
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int i) {
            return getRoom(i);
        }

        public RoomInfo getRoom(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not used, so row views are
            // never recycled.
            final ExpandableLayout contentView = (ExpandableLayout) getLayoutInflater().inflate(R
                    .layout.item_hotel_room_detail, parent, false);
            RoomInfo roomBean = rooms.get(position);
            TextView tvRoomType = (TextView) contentView.findViewById(R.id.tv_room_type);
            tvRoomType.setText(roomBean.getRoomName());
            TextView tvRoomDesc = (TextView) contentView.findViewById(R.id.tv_room_desc);
            // With no acreage the text is bed type followed directly by bed size, e.g. "B" and "S"
            // give "BS"; with acreage "A" it becomes "A BS".
            tvRoomDesc.setText(TextUtils.isEmpty(roomBean.getAcreages()) ? roomBean
                    .getBedTypeName() + roomBean.getBedSize() : roomBean.getAcreages() +
                    " " + roomBean.getBedTypeName() + roomBean.getBedSize());
            TextView tvRoomPrice = (TextView) contentView.findViewById(R.id.tv_room_price);
            tvRoomPrice.setText(roomBean.getMinPrice());
            final LinearListView llvPrice = (LinearListView) contentView.findViewById(R.id
                    .llv_room_price);
            llvPrice.setAdapter(new RoomPriceAdapter(roomBean, roomBean.getRoomPriceList()));
            final View arrowView = contentView.findViewById(R.id.iv_detail_arrow);
            contentView.setExpandAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    arrowView.startAnimation(expandAnimation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The price rows have their final size only after the next layout, so the
                    // scroll waits for that layout pass.
                    llvPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                            .OnGlobalLayoutListener() {
                        @Override public void onGlobalLayout() {
                            // This scrolls by the height of the first price row only, and it
                            // does not scroll when no row is present.
                            View firstRow = llvPrice.getChildAt(0);
                            if (firstRow != null) {
                                int height = firstRow.getMeasuredHeight();
                                mScrollView.smoothScrollBy(0, height);
                            }
                            // The listener removes itself, so the scroll happens once per expand
                            // and not on every later layout.
                            llvPrice.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // After an expand the layout's duration is set to 200, and after a
                            // collapse it is set to 10 (below).
                            contentView.setDuration(200);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentView.setCollapseAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    arrowView.startAnimation(collapseAnimation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    contentView.setDuration(10);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return contentView;
        }
    }

    /**
     * Lists the prices of one room. Each row carries that room and its own price as tags for
     * bookClickListener.
     */
    public class RoomPriceAdapter extends BaseAdapter {

        private List<RoomPrice> priceBeans;
        private RoomInfo roomBean;

        public RoomPriceAdapter(RoomInfo roomBean, List<RoomPrice> priceBeanList) {
            this.roomBean = roomBean;
            this.priceBeans = priceBeanList;
        }

        @Override
        public int getCount() {
            return priceBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return getPrice(i);
        }

        public RoomPrice getPrice(int position) {
            return priceBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView = getLayoutInflater().inflate(R.layout.item_hotel_room_price, parent,
                    false);
            TextView tvDesc = (TextView) contentView.findViewById(R.id.tv_hotel_room_desc);
            tvDesc.setText(priceBeans.get(position).getDesc());
            TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_hotel_unit_price);
            tvPrice.setText(CommonUtils.formatPrice(priceBeans.get(position).getPrice()));
            View mBookView = contentView.findViewById(R.id.tv_hotel_book);
            View mLayoutView = contentView.findViewById(R.id.ll_price_book);
            // The room goes on the row layout and the price on the button; bookClickListener
            // reaches the room through the button's parent, so the button must stay a direct child
            // of ll_price_book.
            mLayoutView.setTag(roomBean);
            mBookView.setTag(priceBeans.get(position));
            mBookView.setOnClickListener(bookClickListener);
            return contentView;
        }
    }

}
