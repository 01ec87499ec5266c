/*
 * Hotel search entry screen that keeps the chosen city, stay dates, keyword and star/price filters
 * in fields, shows them in item rows, and hands them to the hotel list screen. onCreate sets the
 * defaults (the app's city, today and tomorrow) and then draws the city and date rows. Row taps
 * open city, date and keyword pickers for a result, or a reused star/price dialog.
 * onActivityResult and the dialog listener write returned values back into the fields and refresh
 * only the affected row. Search starts only when the city id and both date texts are non-empty.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.main.ui.activity.CityActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CityBean;
import unnamed.DateFormats;
import unnamed.HotelStarLevel;
import unnamed.StatusBarUtils;
import unnamed.HotelStarPriceDialog;
import unnamed.CommonUtils;
import unnamed.DateUtils3;
import unnamed.PriceRange;
import unnamed.SimpleDate;

/**
 * 类描述：酒店首页
 */
public class HotelActivity extends BaseActivity {
    /**
     * The three request codes are distinct so onActivityResult can tell which picker answered.
     */
    private final int REQUEST_CITY = 16;
    private final int REQUEST_DATE = 17;
    private final int REQUEST_KEYWORD = 18;

    @BindView(R.id.iv_hotel_logo)
    ImageView mIvHotelLogo;
    @BindView(R.id.spiv_city)
    SuperPrefItemView mSpivCity;
    @BindView(R.id.spiv_day)
    SuperPrefItemView mSpivDay;
    @BindView(R.id.spiv_area)
    SuperPrefItemView mSpivArea;
    @BindView(R.id.spiv_star)
    SuperPrefItemView mSpivStar;
    @BindView(R.id.tv_state_bar_space)
    TextView mTvStateBarSpace;

    /**
     * Only the name is displayed; cityId is what validation checks and what search and the keyword
     * picker receive.
     */
    private String cityName;
    private String cityId;
    private String mKeyword; //关键字

    private SimpleDate checkInDate;  //入住时间
    private SimpleDate checkOutDate; //退房时间
    /**
     * Validation checks these formatted texts and search passes them on; refreshDates rebuilds
     * them from the SimpleDate fields.
     */
    private String checkInDateText; // 入住日期
    private String checkOutDateText; // 离店日期
    /**
     * Computed by DateUtils3.getDayIndex and read only by refreshDayText, so they must be
     * refreshed before that text is drawn.
     */
    private int checkInDayIndex;
    private int checkOutDayIndex;

    //「星级_价格」弹窗：
    private HotelStarPriceDialog starDialog;
    /**
     * Start as empty lists and are replaced wholesale when the dialog confirms, so they are not
     * null once onCreate has run.
     */
    private List<HotelStarLevel> selectedStars;
    private List<PriceRange> selectedPrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        StatusBarUtils.setTranslucent(this);

        //1.适配状态栏高度：
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the spacer is hidden.
            mTvStateBarSpace.setVisibility(View.GONE);
        } else {
            // Otherwise the spacer takes the status bar height, so content starts below the
            // translucent bar.
            mTvStateBarSpace.setVisibility(View.VISIBLE);
            mTvStateBarSpace.setHeight(StatusBarUtils.getStatusBarHeight(this));
        }

        //2.按屏幕宽度适配logo高度：
        adjustLogoHeight();
        //3.数据：
        initData();
        //4.view初始化
        refreshInfo();
    }

    private void adjustLogoHeight() {
        int height;
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // The logo height is 11/25 of the screen width in integer math, e.g. a width of 1080 gives
        // 11880 / 25 = 475.
        height = (width * 11) / 25;

        // The existing params are reused, so only the height changes and the width stays as the
        // layout set it.
        ViewGroup.LayoutParams para = mIvHotelLogo.getLayoutParams();
        para.height = height;
        mIvHotelLogo.setLayoutParams(para);
    }

    private void initData() {
        // Empty strings mean "not chosen", which validateInput rejects.
        mKeyword = "";
        checkInDateText = "";
        checkOutDateText = "";
        cityName = "";
        cityId = "";

        final Date checkInDate = new Date(System.currentTimeMillis());
        this.checkInDate = new SimpleDate(checkInDate);
        // Check-out is 86400000 ms (24 hours) after check-in, giving a one-day default stay.
        final Date checkOutDate = new Date(System.currentTimeMillis() + 86400000L);
        this.checkOutDate = new SimpleDate(checkOutDate);
        // The default city comes from App. If its id is empty, search stays blocked until a city
        // is picked.
        setCity(App.getCityId(), App.getCity());
        // Runs after both dates exist, because it reads them.
        refreshDates();

        // Empty lists mean no star or price filter is applied.
        setSelectedFilters(new ArrayList<HotelStarLevel>(), new ArrayList<PriceRange>());
    }

    /*设置cityId */
    private void setCity(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    /*设置日期*/
    private void refreshDates() {
        checkInDayIndex = DateUtils3.getDayIndex(checkInDate.getYear(), checkInDate.getMonth(), checkInDate.getDay());
        checkOutDayIndex = DateUtils3.getDayIndex(checkOutDate.getYear(), checkOutDate.getMonth(), checkOutDate.getDay());
        checkInDateText = DateFormats.DATE_FORMAT.format(checkInDate.getDate());
        checkOutDateText = DateFormats.DATE_FORMAT.format(checkOutDate.getDate());
    }

    private void setSelectedFilters(List<HotelStarLevel> selectedStars, List<PriceRange> selectedPrices) {
        this.selectedStars = selectedStars;
        this.selectedPrices = selectedPrices;
    }

    private void refreshInfo() {
        refreshCityText();
        refreshDayText();
    }

    /*刷新cityInput */
    private void refreshCityText() {
        mSpivCity.setPrefLeftText(cityName);
    }

    /** 刷新dayInput*/
    private void refreshDayText() {
        // The value from compareDates is passed as a string into the check-date summary.
        final int dayCount = SimpleDate.compareDates(checkInDate, checkOutDate);
        String dayText;
        String moreText;
        // Check-in and check-out month/day are shown on two lines.
        dayText = getResources().getString(R.string.month_day, checkInDate.getMonth(), checkInDate.getDay())
                + "\n" + getResources().getString(R.string.month_day, checkOutDate.getMonth(), checkOutDate.getDay());
        moreText = getResources().getString(R.string.hotel_check_date, DateUtils3.formatDate(this, checkInDayIndex, checkInDate), DateUtils3.formatDate(this, checkOutDayIndex, checkOutDate), String.valueOf(dayCount));
        mSpivDay.setTexts(dayText, moreText);
    }

    @OnClick({R.id.iv_back_icon, R.id.spiv_city, R.id.spiv_day, R.id.spiv_area, R.id.spiv_star, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_icon:
                finish();
                break;
            case R.id.spiv_city:
                //启动选择城市Activity, 并等待回调
                CityActivity.launch(this, REQUEST_CITY, cityName, 4);
                break;
            case R.id.spiv_day:
                final Intent intent = new Intent(this, HotelDateActivity.class);
                // The extras use the same keys that onActivityResult reads back for REQUEST_DATE.
                intent.putExtra("checkInDate", checkInDate);
                intent.putExtra("checkOutDate", checkOutDate);
                startActivityForResult(intent, REQUEST_DATE);
                break;
            case R.id.spiv_area://启动HotelKeywordActivity
                HotelKeywordActivity.start(this, cityId, REQUEST_KEYWORD);
                break;
            case R.id.spiv_star://『星级，价格dialog』：
                // The dialog is built once, on first tap, and the same instance is shown on later
                // taps.
                if (starDialog == null) {
                    starDialog = new HotelStarPriceDialog(this, starListener);
                }
                starDialog.show();
                break;
            case R.id.btn_search://启动HotelListActivity, 搜索：
                startSearch();
                break;
        }
    }

    /*验证输入信息，启动酒店列表*/
    private void startSearch() {
        if (validateInput()) {
            HotelListActivity.start(this, cityId, checkInDateText, checkOutDateText, mKeyword, selectedStars, selectedPrices);
        }
    }

    /*验证输入信息*/
    private boolean validateInput() {
        boolean result = false;
        // Checks run in order and stop at the first empty field, so at most one toast appears.
        if (cityId == null || "".equals(cityId)) {
            CommonUtils.showToast(this, getResources().getString(R.string.please_pick_city));
        } else if (checkInDateText == null || "".equals(checkInDateText)) {
            CommonUtils.showToast(this, getResources().getString(R.string.please_pick_hotel_check_in));
        } else if (checkOutDateText == null || "".equals(checkOutDateText)) {
            CommonUtils.showToast(this, getResources().getString(R.string.please_pick_hotel_check_out));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 酒店选择城市/日期/关键字 回调
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results are ignored and the current values are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CITY:
                    final CityBean cityBean = data.getParcelableExtra("city");
                    // Only the city row is refreshed; the stored keyword is left as it was.
                    setCity(cityBean.cityid, cityBean.cityName);
                    refreshCityText();
                    break;
                case REQUEST_DATE:
                    // Both dates are replaced, then refreshDates runs before refreshDayText
                    // because the text uses the new indices.
                    checkInDate = (SimpleDate) data.getSerializableExtra("checkInDate");
                    checkOutDate = (SimpleDate) data.getSerializableExtra("checkOutDate");
                    refreshDates();
                    refreshDayText();
                    break;
                case REQUEST_KEYWORD:
                    // Falls back to "" when no keyword extra is present, so the row can be
                    // cleared.
                    mKeyword = data.getExtras().getString("keyword", "");
                    mSpivArea.setPrefLeftText(mKeyword);
                    break;
            }
        }
        // The superclass gets every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 「星级/价格」dialog结果回调：
     */
    private HotelStarPriceDialog.OnFilterConfirmListener starListener
            = new HotelStarPriceDialog.OnFilterConfirmListener() {
        @Override
        public void onConfirm(final List<HotelStarLevel> selectedStars, final List<PriceRange> selectedPrices) {
            // Stores the lists the dialog supplied, then redraws the star row from those stored
            // fields.
            setSelectedFilters(selectedStars, selectedPrices);
            refreshStarText(HotelActivity.this.selectedStars, HotelActivity.this.selectedPrices);
        }
    };

    private void refreshStarText(List<HotelStarLevel> selectedStars, List<PriceRange> selectedPrices) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedStars.size(); i++) {
            sb.append("," + selectedStars.get(i).toString());
        }
        for (int i = 0; i < selectedPrices.size(); i++) {
            sb.append("," + selectedPrices.get(i).toString());
        }
        // The loops put a comma before every item, so the first character is dropped. For example,
        // one star A and one price B give ",A,B", which becomes "A,B"; with nothing selected the
        // text is empty.
        final String s = (sb.toString().length() > 0 ? sb.toString().substring(1) : "");
        mSpivStar.setPrefLeftText(s);
    }
}
