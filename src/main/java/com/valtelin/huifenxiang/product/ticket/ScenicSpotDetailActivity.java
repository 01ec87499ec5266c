/*
 * Screen for one scenic spot. It reads the spot id from the launching intent and closes at once if
 * the id is empty; otherwise it asks the presenter to load the detail. The presenter answers
 * through showShareInfo, which fills the banner, name, address, on-sale ticket list and
 * description and stores the coordinates. Ticket rows share one click listener that reads the row
 * position from the view tag to open ticket details or booking. Booking and favoriting need login,
 * and the login result returns to onActivityResult by request code to reload or resume the pending
 * booking.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.DetailIntroduceView;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ImageInfo;
import unnamed.ModuleType;
import unnamed.ProductDetail;
import unnamed.SaleTicket;
import unnamed.ScenicSpotDetailPresenter;
import unnamed.ShareContract4;
import unnamed.StatusBarUtils;

public class ScenicSpotDetailActivity extends MvpToolBarActivity<ScenicSpotDetailPresenter> implements ShareContract4.ShareView {

    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tb_top_bar)
    TopBar mTbTopBar;
    @BindView(R.id.adv_scenic_spot)
    AdBannerView mAdvScenicSpot;
    @BindView(R.id.tv_scenic_spot_name)
    TextView mTvScenicSpotName;
    @BindView(R.id.tv_hotel_address)
    TextView mTvHotelAddress;
    @BindView(R.id.detail_introduce_view)
    DetailIntroduceView mDetailIntroduceView;
    @BindView(R.id.llv_on_sale)
    LinearListView mLlvOnSale;

    /**
     * Id from the launching intent; it is also what getShareUrl returns.
     */
    private String spotId;
    /**
     * Row position saved when booking needs login first; onActivityResult reads it for the booking
     * request code.
     */
    private int pendingPosition;
    /**
     * lat and lon come from the loaded detail; while either is empty, the address opens no map.
     */
    private String lat;
    private String lon;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getView stores each row's position as a string tag on both buttons, and this turns
            // it back into the index.
            int position = Integer.parseInt(v.getTag().toString());
            switch (v.getId()) {
                case R.id.tv_sale_detail:
                    TicketDetailActivity.start(ScenicSpotDetailActivity.this, presenter.getDetail(), position, true);
                    break;
                case R.id.tv_ticket_book:
                    if (App.isLogin()) {
                        TicketSaleDateActivity.start(ScenicSpotDetailActivity.this, presenter.getDetail(), position, 531);
                    } else {
                        // The tapped row is remembered so that booking can continue after a
                        // successful login.
                        pendingPosition = position;
                        LoginActivity.startForResultWithCode(ScenicSpotDetailActivity.this, 1795);
                    }
                    break;
            }
        }
    };

    public static void startWithContext(Context context, String spotId) {
        Intent intent = new Intent(context, ScenicSpotDetailActivity.class);
        intent.putExtra("spotId", spotId);
        // Starting an activity from a context that may not be an activity needs a new task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithActivity(Activity activity, String spotId) {
        Intent intent = new Intent(activity, ScenicSpotDetailActivity.class);
        intent.putExtra("spotId", spotId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_spot_detail);
        spotId = getIntent().getStringExtra("spotId");
        // A missing or empty id closes the screen before any listener is set or anything is
        // loaded.
        if (TextUtils.isEmpty(spotId)) {
            finish();
        } else {
            initTopBar();
            StatusBarUtils.setStatusBarColor(this, 805306368);
            mTbTopBar.setTitle("\u666f\u70b9\u8be6\u60c5");
            initListeners();
            presenter.loadDetail();
            // The top bar reacts to scrolling; its scroll range is set later in showShareInfo,
            // once the banner has been measured.
            mNestedScrollView.setOnScrollChangeListener(mTbTopBar);
            mTbTopBar.setOnLikeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!App.isLogin()) {
                        LoginActivity.startForResultWithCode(ScenicSpotDetailActivity.this, 1794);
                    } else {
                        presenter.toggleFavorite();
                    }
                }
            });
            mTbTopBar.setOnShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.share(ModuleType.TICKET);
                }
            });
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ScenicSpotDetailPresenter();
    }

    @Override
    public void showShareInfo(ProductDetail detailBean) {
        List<ImageInfo> images = detailBean.getPictures();
        // Banner images change only for a non-empty picture list; null or empty leaves the banner
        // as it was.
        if (null != images && images.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (ImageInfo imageBean : images) {
                urls.add(imageBean.getImageUrl());
            }
            mAdvScenicSpot.setUrls(urls);
        }
        // The banner's height is known only after layout, so a one-shot listener sets the top
        // bar's range from 0 to that height and then removes itself.
        mAdvScenicSpot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTbTopBar.setScrollRange(0, mAdvScenicSpot.getHeight());
                mAdvScenicSpot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mTvScenicSpotName.setText(detailBean.getProductName());
        mTvHotelAddress.setText(detailBean.getAddr());
        mLlvOnSale.setAdapter(new OnSaleTicketAdapter(detailBean.getSaleList()));
        mDetailIntroduceView.setContent(getString(R.string.scenic_spot_detail),
                detailBean.getShortDesc(), detailBean.getProdDes());
        mTbTopBar.setFavorite(detailBean.isFavorite());

        lat = detailBean.getLat();
        lon = detailBean.getLon();

        // Runs after lat and lon are set, so the address state matches this detail.
        initMap();
    }

    @Override
    public void onReload() {
        presenter.loadDetail();
    }

    @Override
    public void setShareContent(String msg) {
        hideLoading();
    }

    /** The screen shows its own top bar over the banner. */
    private void initTopBar() {
        hideToolbar();
    }

    /** The address opens the spot on the map once its position is known. */
    private void initListeners() {
        mTvHotelAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early while either coordinate is missing, such as before the detail has
                // loaded.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) return;
                MapActivity.start(ScenicSpotDetailActivity.this, lat, lon,
                        mTvScenicSpotName.getText().toString(), mTvHotelAddress.getText().toString());
            }
        });
    }

    /** The address is a map link only for a spot with a position. */
    private void initMap() {
        // Enabled only when both coordinates are non-empty.
        mTvHotelAddress.setEnabled(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon));
    }

    @Override
    public void setFavorite(boolean value) {
        mTbTopBar.setFavorite(value);
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public String getShareUrl() {
        // The value the presenter receives as the share url is the spot id itself.
        return spotId;
    }

    @Override
    public void showOneKeyShare(OnekeyShare oks) {
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1794 comes from the favorite button and reloads the detail after login. Code 1795
        // comes from a booking tap and resumes booking for pendingPosition. Any other code, or a
        // login that did not return OK, does nothing.
        if (requestCode == 1794 && resultCode == RESULT_OK) {
            presenter.loadDetail();
        } else if (requestCode == 1795 && resultCode == RESULT_OK) {
            TicketSaleDateActivity.start(this, presenter.getDetail(), pendingPosition, 531);
        }
    }


    /**
     * Builds one row per on-sale ticket. Each row's detail and booking buttons are tagged with the
     * row position and share mOnClickListener.
     */
    public class OnSaleTicketAdapter extends BaseAdapter {
        private List<SaleTicket> tickets;

        public OnSaleTicketAdapter(List<SaleTicket> tickets) {
            this.tickets = tickets;
        }

        @Override
        public int getCount() {
            return tickets.size();
        }

        public SaleTicket getTicket(int position) {
            return tickets.get(position);
        }

        @Override
        public Object getItem(int i) {
            return getTicket(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is never reused.
            convertView = getLayoutInflater().inflate(R.layout.item_on_sale_ticket, parent, false);
            SaleTicket onSaleTicket = tickets.get(position);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_ticket_name);
            tvTitle.setText(onSaleTicket.getSaleName());
            TextView tvCancelable = (TextView) convertView.findViewById(R.id.tv_cancelable);
            // The cancel label comes from the whole detail's cancel type, not from each ticket, so
            // every row shows the same label: type 1 is free to cancel, any other type cannot be
            // cancelled.
            if (presenter.getDetail().getCancelType() == 1) {
                tvCancelable.setBackgroundResource(R.drawable.bg_ticket_cancelable);
                tvCancelable.setText(R.string.free_to_cancel);
                tvCancelable.setTextColor(0xFF2EC4B6);
            } else {
                tvCancelable.setBackgroundResource(R.drawable.bg_ticket_noncancelable);
                tvCancelable.setText(R.string.unable_to_cancel);
                tvCancelable.setTextColor(0xFF50C3F5);
            }
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_ticket_price);
            tvPrice.setText(CommonUtils.formatPrice(onSaleTicket.getNetPrice()));
            TextView tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_ticket_origin_price);
            // setFlags replaces the paint's flags, so anti-aliasing is set again together with the
            // strike-through.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOriginalPrice.setText(getString(R.string.price, onSaleTicket.getRetPrice()));
            convertView.findViewById(R.id.tv_sale_detail).setTag(String.valueOf(position));
            convertView.findViewById(R.id.tv_sale_detail).setOnClickListener(mOnClickListener);
            convertView.findViewById(R.id.tv_ticket_book).setTag(String.valueOf(position));
            convertView.findViewById(R.id.tv_ticket_book).setOnClickListener(mOnClickListener);
            return convertView;
        }
    }

    @OnClick({R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                    return;
                }
                break;
        }
    }
}
