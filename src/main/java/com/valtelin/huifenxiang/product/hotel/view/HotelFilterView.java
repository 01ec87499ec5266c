/*
 * Shows a row of four filter tabs (sort, star and price, position, facilities) above a full-screen
 * popup that holds one panel per tab. Picking a tab in the indicator opens the popup below this
 * view if it is not showing, and makes only the matching panel visible. Each panel's listener
 * closes the popup, updates the tab label where it has one, and notifies the
 * FilterChangedListener. Callers read the current choices through the getters, which query the
 * panels directly rather than keeping copies here.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;

import java.util.List;

import unnamed.Facility;
import unnamed.HotelStarLevel;
import unnamed.FilterPopupWindow2;
import unnamed.PriceRange;

public class HotelFilterView extends FrameLayout {

    @BindView(R.id.tv_sort) TextView mTvSort;
    @BindView(R.id.tv_star_price) TextView mTvStarPrice;
    @BindView(R.id.tv_position) TextView mTvPosition;
    @BindView(R.id.tv_facilities) TextView mTvFacilities;
    @BindView(R.id.tri_indicator) TriIndicatorView mTriIndicator;

    /**
     * The popup window and its content are created once, during construction, and reused for each
     * opening.
     */
    private FilterPopupWindow2 popupWindow;
    private PopupView popupView;

    private FilterChangedListener filterChangedListener;

    public HotelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The tab layout is inflated into this view itself before binding, because
        // ButterKnife.bind looks up the tab views among this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_filter_tab, this, true);
        ButterKnife.bind(this);

        initListeners();
    }

    private void initListeners() {
        // The tabs are handed to the indicator only after the first layout pass, once they have
        // been measured; the listener then removes itself so this setup runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTriIndicator.setTabs(mTvSort, mTvStarPrice, mTvPosition, mTvFacilities);
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Builds the popup content first, because the window is created around PopupView's root
        // and sized to match the parent in both directions.
        if (popupWindow == null) {
            popupView = new PopupView();
            popupWindow = new FilterPopupWindow2(popupView.getRootView(),
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }

        mTriIndicator.setOnTabChangedListener(new TriIndicatorView.OnTabChangedListener() {
            @Override
            public void onTabChanged(int tab) {
                // Picking another tab while the popup is open only switches panels; the window is
                // not shown again.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    show();
                }

                if (popupView != null) {
                    // The indicator's tab index is used as the child index in the popup's content
                    // view, so tab order in setTabs must match the order of children in the popup
                    // layout.
                    popupView.selectTab(tab);
                }
            }
        });
    }

    /**
     * popupView is set in the constructor, so this and the setInit methods can be called any time
     * after construction.
     */
    public void setCityId(String cityId) {
        popupView.setCityId(cityId);
    }

    private void show() {
        // Anchors the popup to this view so it drops down below the tab row.
        popupWindow.showAsDropDown(this);
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void hide() {
        mTriIndicator.setCurrentTab(-1);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setFilterChangedListener(FilterChangedListener listener) {
        filterChangedListener = listener;
    }

    /**
     * Returns the selected sort index as text, read from the sort panel; the null branch applies
     * only while popupView is unset.
     */
    public String getSortOrder() {
        return popupView == null ? null : popupView.getHotelSortView().getSort();
    }

    public List<HotelStarLevel> getStars() {
        return popupView == null ? null : popupView.getStarPriceView().getSelectedStars();
    }

    public List<PriceRange> getPcrange() {
        return popupView == null ? null : popupView.getStarPriceView().getSelectedPcrange();
    }

    public String getBdName() {
        return popupView == null ? null
            : popupView.getTradingRegionView().getSelectedTradingArea();
    }

    public String getAreaId() {
        return popupView == null ? null
            : popupView.getTradingRegionView().getSelectedRegion();
    }

    public List<Facility> getFacilities() {
        return popupView == null ? null
            : popupView.getFacilitiesView().getSelectedFacilities();
    }

    public void setInitStars(List<HotelStarLevel> stars) {
        popupView.getStarPriceView().setSelectedStars(stars);
    }

    public void setInitPcranges(List<PriceRange> pcranges) {
        popupView.getStarPriceView().setSelectedPcranges(pcranges);
    }

    /**
     * Called after a panel changes the filter, so the host can query again using the getters
     * above.
     */
    public interface FilterChangedListener {
        void onFilterChanged();
    }

    /**
     * Inner rather than static so its listeners can call hide() and reach the enclosing view's tab
     * labels and filterChangedListener.
     */
    public class PopupView {

        @BindView(R.id.hotel_sort_view) HotelSortView mHotelSortView;
        @BindView(R.id.star_price_view) StarPriceView mStarPriceView;
        @BindView(R.id.trading_region_view) TradingRegionView mTradingRegionView;
        @BindView(R.id.facilities_view) FacilitiesView mFacilitiesView;
        @BindView(R.id.content_view) ViewGroup mContentView;

        private View rootView;

        public PopupView() {
            // Inflated without a parent because the popup window hosts it; binding then fills the
            // @BindView fields from this root.
            rootView = View.inflate(getContext(), R.layout.view_hotel_filter_popup, null);
            ButterKnife.bind(this, rootView);

            mHotelSortView.setOnSortChangedListener(new HotelSortView.SortChangedListener() {
                @Override
                public void onSortChanged(String sort, String name) {
                    hide();

                    // The label and the listener change only when the chosen name differs from the
                    // current label, so picking the current order again just closes the popup.
                    if (!mTvSort.getText().toString().equals(name)) {
                        mTvSort.setText(name);
                        if (filterChangedListener != null) {
                            filterChangedListener.onFilterChanged();
                        }
                    }
                }
            });

            mStarPriceView.setOnStarPriceChangedListener(new StarPriceView.OnStarPriceChangedListener() {
                @Override
                public void onConfirm() {
                    hide();

                    if (filterChangedListener != null) {
                        filterChangedListener.onFilterChanged();
                    }
                }
            });

            mTradingRegionView.setOnTradingRegionChangedListener(new TradingRegionView.OnTradingRegionChangedListener() {
                @Override
                public void onTradingAreaSelected(String area) {
                    hide();

                    // Skips the update when nothing would change. For example, an empty area with
                    // the default label showing fails the first test. An empty area with label "A"
                    // passes both tests and resets the label to the default. Area "A" with label
                    // "A" fails the second test.
                    if ((!TextUtils.isEmpty(area) ||
                            !"酒店位置".equals(mTvPosition.getText().toString())) &&
                            !mTvPosition.getText().toString().equals(area)) {
                        if (TextUtils.isEmpty(area)) {
                            mTvPosition.setText("酒店位置");
                        } else {
                            mTvPosition.setText(area);
                        }

                        if (filterChangedListener != null) {
                            filterChangedListener.onFilterChanged();
                        }
                    }
                }

                @Override
                public void onRegionSelected(String region) {
                    hide();

                    // Same rule as for trading areas, applied to the region name.
                    if ((!TextUtils.isEmpty(region) ||
                            !"酒店位置".equals(mTvPosition.getText().toString())) &&
                            !mTvPosition.getText().toString().equals(region)) {
                        if (TextUtils.isEmpty(region)) {
                            mTvPosition.setText("酒店位置");
                        } else {
                            mTvPosition.setText(region);
                        }

                        if (filterChangedListener != null) {
                            filterChangedListener.onFilterChanged();
                        }
                    }
                }
            });

            mFacilitiesView.setOnFacilitiesChangedListener(new FacilitiesView.FacilitiesChangedListener() {
                @Override
                public void onConfirm() {
                    hide();

                    if (filterChangedListener != null) {
                        filterChangedListener.onFilterChanged();
                    }
                }
            });
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Tapping the area outside the panels closes the popup through hide.
         */
        @OnClick(R.id.fl_outside) public void onClick() {
            hide();
        }

        // Shows only the content child matching the selected tab index
        public void selectTab(int pos) {
            // A pos outside 0 to count-1, such as -1, hides every child.
            for (int i = 0; i < mContentView.getChildCount(); i++) {
                if (pos == i) {
                    mContentView.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    mContentView.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }

        public void setCityId(String cityId) {
            mTradingRegionView.setCityId(cityId);
        }

        public HotelSortView getHotelSortView() {
            return mHotelSortView;
        }

        public StarPriceView getStarPriceView() {
            return mStarPriceView;
        }

        public TradingRegionView getTradingRegionView() {
            return mTradingRegionView;
        }

        public FacilitiesView getFacilitiesView() {
            return mFacilitiesView;
        }
    }
}
