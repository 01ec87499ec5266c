/*
 * Shows the hotel search results for the city, date range and keyword passed in through start(),
 * narrowed by the filters of a HotelFilterView tab. onCreate reads the extras and builds the
 * toolbar, the list and the filter, then asks the presenter for the first page. Later reloads come
 * from filter changes, from the reload listener, and from the date and keyword screens, whose
 * results arrive under request codes 231 and 232. The HotelListView getters expose the current
 * query: dates and keyword come from fields this activity updates, and the other criteria are read
 * live from the filter tab.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.product.hotel.view.HotelFilterView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormats;
import unnamed.DividerDecoration;
import unnamed.EventCallback;
import unnamed.Facility;
import unnamed.HotelAdapter;
import unnamed.HotelInfo;
import unnamed.HotelListPresenter;
import unnamed.HotelStarLevel;
import unnamed.ListConfig;
import unnamed.PriceRange;
import unnamed.RefreshListeners;
import unnamed.SimpleDate;
import unnamed.BaseRecyclerAdapter;

/**
 * 酒店列表页
 *
 */

public class HotelListActivity extends MvpToolBarActivity<HotelListPresenter>
        implements HotelListPresenter.HotelListView, BaseRecyclerAdapter.SkuCouponDetailView , BaseRecyclerAdapter.OnItemClickListener , RefreshListeners.OnRefreshListener{

    /**
     * Both lists are copied into new ArrayLists, so stars and pcranges must not be null; onCreate
     * closes the page if the city, start or end value is empty.
     */
    public static void start(Activity activity,
                             String cityId, String start, String end,
                             String keyword,List<HotelStarLevel> stars,List<PriceRange> pcranges) {

        Intent intent = new Intent(activity, HotelListActivity.class);
        intent.putExtra("city", cityId);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("keyword", keyword);

        intent.putExtra("stars", new ArrayList<HotelStarLevel>(stars));
        intent.putExtra("pcranges", new ArrayList<PriceRange>(pcranges));

        activity.startActivity(intent);
    }

    @BindView(R.id.hotel_filter_tab)
    HotelFilterView mHotelFilterTab;
    @BindView(R.id.smart_recycle_view)
    DefaultSmartRecyclerView mDefaultSmartRecyclerView;

    private TextView mTvDate;
    private TextView mTvSearchKey;
    private HotelAdapter adapter;

    private String startDate;
    private String endDate;
    private String cityId;
    private String mKeyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);

        Intent intent = getIntent();
        startDate = intent.getStringExtra("start");
        endDate = intent.getStringExtra("end");
        cityId = intent.getStringExtra("city");
        mKeyword = intent.getStringExtra("keyword");

        // finish() does not return, so only the else branch keeps setup and the first load from
        // running without a city or stay dates.
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            finish();
        } else {
            // The star and price lists from start() seed the filter tab's initial selection.
            List<HotelStarLevel> stars = intent.getParcelableArrayListExtra("stars");
            mHotelFilterTab.setInitStars(stars);
            List<PriceRange> pcranges= intent.getParcelableArrayListExtra("pcranges");
            mHotelFilterTab.setInitPcranges(pcranges);
            setupSearchToolbar();
            setupRecyclerView();
            setupFilter();
            presenter.loadData();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new HotelListPresenter();
    }

    private void setupRecyclerView() {
        mDefaultSmartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDefaultSmartRecyclerView.getRecyclerView().addItemDecoration(new DividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.list_divider_color))
                .setHeight(R.dimen.divider_height)
                .setPadding(R.dimen.default_padding)
                .build());

        mDefaultSmartRecyclerView.setEmptyResources(0, R.string.no_suitable_hotel);
        adapter = new HotelAdapter(this);
        // This activity is passed as the load-more callback; its onLoadMore asks the presenter for
        // the next page.
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(R.layout.view_more, this);
        adapter.setNoMoreView(R.layout.view_no_more);
        adapter.setLoadMoreErrorView(R.layout.view_more_error);

        // The reload listener is this activity, and its onEvent reloads from the first page.
        mDefaultSmartRecyclerView.setReloadListener(this);
        mDefaultSmartRecyclerView.setAdapterWithProgress(adapter);
    }

    private void setupSearchToolbar() {
        // The plain title is swapped for the search layout, which fills the toolbar and holds the
        // date and keyword views that onActivityResult updates later.
        mToolbar.removeView(mTvTitle);
        View v = View.inflate(this, R.layout.view_hotel_search, null);
        mToolbar.addView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTvDate = v.findViewById(R.id.tv_hotel_date);
        mTvSearchKey = v.findViewById(R.id.tv_search_key);
        mTvSearchKey.setText(mKeyword);
        // A date longer than five characters loses its first five characters before display, so a
        // ten-character date shows its last five; shorter dates are shown whole. Only startDate is
        // measured, so endDate must also have at least five characters in that case.
        if (startDate.length() > 5) {
            mTvDate.setText(getString(R.string.hotel_range_date, startDate.substring(5, startDate.length()), endDate.substring(5, endDate.length())));
        } else {
            mTvDate.setText(getString(R.string.hotel_range_date, startDate, endDate));
        }

        mTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 231 is matched in onActivityResult to pick up the new check-in and
                // check-out dates.
                HotelDateActivity.launchForResult(HotelListActivity.this, startDate, endDate, 231);
            }
        });

        v.findViewById(R.id.fl_search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 232 routes the chosen keyword back through onActivityResult.
                HotelKeywordActivity.start(HotelListActivity.this, cityId, 232);
            }
        });
    }

    private void setupFilter() {
        mHotelFilterTab.setCityId(cityId);
        mHotelFilterTab.setFilterChangedListener(new HotelFilterView.FilterChangedListener() {
            @Override
            public void onFilterChanged() {
                // Each filter change shows the full progress view and reloads from the first page
                // using the tab's new criteria.
                mDefaultSmartRecyclerView.showProgress();
                presenter.loadData();
            }
        });

    }

    @Override
    public void onItemClick(int position) {
        // The current stay dates go with the hotel id, so dates changed on this page carry over to
        // the detail page.
        HotelDetailActivity.startWithDates(this, adapter.getItem(position).getHotelId(), startDate, endDate);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onEvent(ListConfig refreshlayout) {
        presenter.loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter popup and consumes the key; only when no popup is
        // showing does the activity handle it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHotelFilterTab.isPopupShowing()) {
            mHotelFilterTab.hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read only on RESULT_OK. The picked dates are formatted back into strings,
        // replace the fields the getters and detail page use, and the toolbar is redrawn with the
        // same five-character trimming as setupSearchToolbar.
        if (requestCode == 231 && resultCode == RESULT_OK) {
            SimpleDate checkInDate = (SimpleDate) data.getSerializableExtra("checkInDate");
            SimpleDate checkOutDate = (SimpleDate) data.getSerializableExtra("checkOutDate");

            startDate = DateFormats.DATE_FORMAT.format(checkInDate.getDate());
            endDate = DateFormats.DATE_FORMAT.format(checkOutDate.getDate());

            if (startDate.length() > 5) {
                mTvDate.setText(getString(R.string.hotel_range_date, startDate.substring(5, startDate.length()), endDate.substring(5, endDate.length())));
            } else {
                mTvDate.setText(getString(R.string.hotel_range_date, startDate, endDate));
            }

            mDefaultSmartRecyclerView.showProgress();
            presenter.loadData();
        } else if (requestCode == 232 && resultCode == RESULT_OK) {
            // A missing keyword extra gives an empty string rather than null, and the list then
            // reloads with that keyword.
            mKeyword = data.getExtras().getString("keyword", "");
            mTvSearchKey.setText(mKeyword);
            mDefaultSmartRecyclerView.showProgress();
            presenter.loadData();
        }
        // super still runs for every request code, including ones not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDataLoaded(List<HotelInfo> data) {
        // A first-page load replaces everything already shown, so reloading after a filter or date
        // change does not append to stale results.
        if (adapter.getCount() > 0) {
            adapter.clear();
        }
        adapter.addAll(data);
    }

    @Override
    public void onLoadError(String error) {
        // With nothing listed, the list shows its full error view; with results already shown,
        // they stay visible and only the message appears.
        if (adapter.getCount() == 0) {
            mDefaultSmartRecyclerView.showError();
        } else {
            showError(error);
        }
    }

    @Override
    public void onMoreDataLoaded(List<HotelInfo> data) {
        // A later page is appended after the rows already shown.
        adapter.addAll(data);
    }

    @Override
    public void onMoreLoadError(String error) {
        showError(error);
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getKeyword() {
        return mKeyword;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getSortOrder() {
        // These filter criteria are not cached here; each call reads the filter tab's current
        // selection.
        return mHotelFilterTab.getSortOrder();
    }

    @Override
    public List<HotelStarLevel> getStars() {
        return mHotelFilterTab.getStars();
    }

    @Override
    public List<PriceRange> getPcrange() {
        return mHotelFilterTab.getPcrange();
    }

    @Override
    public String getBdName() {
        return mHotelFilterTab.getBdName();
    }

    @Override
    public String getAreaId() {
        return mHotelFilterTab.getAreaId();
    }

    @Override
    public List<Facility> getFacilities() {
        return mHotelFilterTab.getFacilities();
    }
}
