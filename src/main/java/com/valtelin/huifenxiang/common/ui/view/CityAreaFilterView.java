/*
 * A two-tab city and area filter bar whose header shows the chosen city and area; tapping a tab
 * opens a drop-down popup listing either all cities or the areas of the chosen city. setCities
 * must run first: the tab listener ignores taps until both adapters exist, because the popup's
 * ContentView hands those adapters to its lists when it is first built. The selected positions and
 * ids live in the outer view. The view holders read them to mark the checked row, and the click
 * handlers update them, refresh the header labels, notify the listener and close the popup through
 * hide().
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;

import java.util.List;

import unnamed.Area;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CityBean;
import unnamed.DividerDecoration;
import unnamed.FilterPopupWindow2;

public class CityAreaFilterView extends LinearLayout {

    @BindView(R.id.layout_filter)
    FrameLayout mLayoutFilter;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.layout_city)
    FrameLayout mLayoutCity;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.layout_area)
    FrameLayout mLayoutArea;
    @BindView(R.id.tri_indicator)
    TriIndicatorView mTriIndicator;

    /**
     * Receives the item tapped in the popup; city taps call onCitySelected and area taps call
     * onAreaSelected.
     */
    public interface OnItemSelectedListener {
        void onCitySelected(CityBean cityBean);

        void onAreaSelected(Area area);
    }

    private FilterPopupWindow2 popupWindow;
    private OnItemSelectedListener itemSelectedListener;
    /**
     * Index into the city list; starting at 0 means setCities loads the first city's areas when no
     * name matches.
     */
    private int selectedCityPosition = 0;
    /**
     * -1 means no area is chosen, so no area row matches in bindData and none is drawn as checked.
     */
    private int selectedAreaPosition = -1;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    private ContentView contentView;
    private String selectedCityId; //市id
    private String selectedAreaId; //区id

    public CityAreaFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        // attachToRoot is true so the layout's views become children of this view;
        // ButterKnife.bind needs them in place to find the header views.
        LayoutInflater.from(context).inflate(R.layout.view_city_area_filter, this, true);
        ButterKnife.bind(this);

        initListeners();
    }

    private void initListeners() {
        // The indicator needs the tab frames after they are laid out, so setTabs waits for the
        // first global layout; the listener then removes itself so it runs once.
        mLayoutFilter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTriIndicator.setTabs(mLayoutCity, mLayoutArea);
                mLayoutFilter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mTriIndicator.setOnTabChangedListener(new TriIndicatorView.OnTabChangedListener() {
            @Override
            public void onTabChanged(int tab) {
                // Until setCities has created both adapters, a tab tap does nothing, so show()
                // never builds a ContentView with null adapters.
                if (cityAdapter == null || areaAdapter == null) return;

                // The first tap opens the popup; while it is open, further taps only switch which
                // list is visible.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    show();
                }

                if (contentView != null) {
                    contentView.showTab(tab);
                }
            }
        });
    }

    public void setCities(List<CityBean> cities, String city, String cityId) {
        // Matches on the exact cityName. With cities [A, B, C] and city "B", the position becomes
        // 1, the id becomes B's cityid and the label reads B; a null or unmatched name leaves the
        // previous position, id and label in place.
        if (city != null) {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).cityName.equals(city)) {
                    selectedCityPosition = i;
                    selectedCityId = cities.get(i).cityid;
                    mTvCity.setText(city);
                    break;
                }
            }
        }

        // The adapters are reused across calls, so a popup already bound to them shows the new
        // data without being rebuilt.
        if (cityAdapter == null) {
            cityAdapter = new CityAdapter(getContext());
        }
        cityAdapter.clear();
        cityAdapter.addAll(cities);

        if (areaAdapter == null) {
            areaAdapter = new AreaAdapter(getContext());
        }
        areaAdapter.clear();
        // Loads the areas of the selected city; an empty list, or an old position past the end of
        // a shorter new list, makes this get throw.
        areaAdapter.addAll(cities.get(selectedCityPosition).areas);
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * The popup and its ContentView are built once, on first use, and then reused for later
     * openings.
     */
    private void show() {
        if (popupWindow == null) {
            View view = View.inflate(getContext(), R.layout.view_filter_popup, null);
            contentView = new ContentView(view);
            popupWindow = new FilterPopupWindow2(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Opens the popup anchored below the filter bar.
        popupWindow.showAsDropDown(mLayoutFilter);
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void hide() {
        // The indicator is reset with -1 on every call, even when no popup is showing.
        mTriIndicator.setCurrentTab(-1);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public String getSelectedCityId() {
        return selectedCityId;
    }

    public String getSelectedAreaId() {
        return selectedAreaId;
    }

    /**
     * Popup body holding the city and area lists; as an inner class it reads and writes the outer
     * view's selection state and adapters directly.
     */
    public class ContentView {

        @BindView(R.id.city_recycle_view)
        SmartRecyclerView mCityRecycleView;
        @BindView(R.id.area_recycle_view)
        SmartRecyclerView mAreaRecycleView;

        public ContentView(View view) {
            ButterKnife.bind(this, view);
            init();
        }

        private void init() {
            mCityRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            mCityRecycleView.getRecyclerView().addItemDecoration(new DividerDecoration.Builder(getContext())
                    .setColor(getResources().getColor(R.color.list_divider_color))
                    .setSizeResId(R.dimen.divider_height)
                    .setMargin(getResources().getDimensionPixelSize(R.dimen.default_padding), 0)
                    .showLastDivider().build());
            mCityRecycleView.setAdapterWithProgress(cityAdapter);
            cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Order matters: the position is stored first, the notify then redraws the
                    // check mark, and resetAreas reads this position to load that city's areas.
                    selectedCityPosition = position;
                    cityAdapter.notifyDataSetChanged();
                    mTvCity.setText(cityAdapter.getItem(position).cityName);
                    resetAreas();
                    // The id is recorded only inside this branch, so without a listener
                    // getSelectedCityId keeps its earlier value.
                    if (itemSelectedListener != null) {
                        selectedCityId = cityAdapter.getItem(position).cityid;
                        itemSelectedListener.onCitySelected(cityAdapter.getItem(position));
                    }
                    // Each city tap closes the popup, and the area tab must be opened again to
                    // choose an area.
                    hide();
                }
            });

            mAreaRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAreaRecycleView.getRecyclerView().addItemDecoration(new DividerDecoration.Builder(getContext())
                    .setColor(getResources().getColor(R.color.list_divider_color))
                    .setSizeResId(R.dimen.divider_height)
                    .setMargin(getResources().getDimensionPixelSize(R.dimen.default_padding), 0)
                    .showLastDivider().build());
            mAreaRecycleView.setAdapterWithProgress(areaAdapter);
            areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Stores the position before notifying so bindData marks the tapped row; as
                    // with cities, the id is only updated when a listener is set.
                    selectedAreaPosition = position;
                    areaAdapter.notifyDataSetChanged();
                    mTvArea.setText(areaAdapter.getItem(position).areaName);
                    if (itemSelectedListener != null) {
                        selectedAreaId = areaAdapter.getItem(position).areaid;
                        itemSelectedListener.onAreaSelected(areaAdapter.getItem(position));
                    }
                    hide();
                }
            });
        }

        /**
         * Taps on the area outside the lists close the popup without changing any selection.
         */
        @OnClick(R.id.fl_outside)
        public void onClick() {
            hide();
        }

        /**
         * A new city's areas make the old area choice meaningless, so the position goes back to
         * -1, the id to null, and the label to the all_area string.
         */
        private void resetAreas() {
            selectedAreaPosition = -1;
            selectedAreaId = null;
            areaAdapter.clear();
            areaAdapter.addAll(cityAdapter.getItem(selectedCityPosition).areas);
            areaAdapter.notifyDataSetChanged();
            mTvArea.setText(getContext().getString(R.string.all_area));
        }

        /**
         * Tab 0 shows cities, and any other value shows areas; INVISIBLE hides a list but keeps
         * its space in the layout.
         */
        public void showTab(int pos) {
            if (pos == 0) { //显示city
                mCityRecycleView.setVisibility(View.VISIBLE);
                mAreaRecycleView.setVisibility(View.INVISIBLE);
            } else {
                mCityRecycleView.setVisibility(View.INVISIBLE);
                mAreaRecycleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds city rows and passes each row's position so the holder can compare it with
     * selectedCityPosition.
     */
    class CityAdapter extends BaseRecyclerAdapter<CityBean> {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(parent);
        }

        @Override
        public void onBindItemHolder(BaseViewHolder holder, int position) {
            ((CityViewHolder) holder).bindData(getItem(position), position);
        }
    }

    /**
     * City and area rows share the item_city_area_filter layout, with a name label and a check
     * icon.
     */
    class CityViewHolder extends BaseViewHolder<CityBean> {

        TextView mTvName;
        View checkIcon;

        public CityViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_city_area_filter);
            mTvName = findView(R.id.tv_name);
            checkIcon = findView(R.id.iv_check_label);
        }

        public void bindData(CityBean data, int position) {
            mTvName.setText(data.cityName);
            // Exactly one row matches the stored position; setting the selected state on both
            // views lets the layout style the chosen row.
            if (position == selectedCityPosition) {
                mTvName.setSelected(true);
                checkIcon.setSelected(true);
            } else {
                mTvName.setSelected(false);
                checkIcon.setSelected(false);
            }
        }
    }

    /**
     * Builds area rows, passing positions so the holder can compare them with
     * selectedAreaPosition.
     */
    class AreaAdapter extends BaseRecyclerAdapter<Area> {

        public AreaAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return new AreaViewHolder(parent);
        }

        @Override
        public void onBindItemHolder(BaseViewHolder holder, int position) {
            ((AreaViewHolder) holder).bindData(getItem(position), position);
        }
    }

    class AreaViewHolder extends BaseViewHolder<Area> {

        TextView mTvName;
        View checkIcon;

        public AreaViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_city_area_filter);
            mTvName = findView(R.id.tv_name);
            checkIcon = findView(R.id.iv_check_label);
        }

        public void bindData(Area data, int position) {
            mTvName.setText(data.areaName);
            // With selectedAreaPosition at -1, this never matches, so no area row is checked after
            // a city change.
            if (position == selectedAreaPosition) {
                mTvName.setSelected(true);
                checkIcon.setSelected(true);
            } else {
                mTvName.setSelected(false);
                checkIcon.setSelected(false);
            }
        }
    }
}
