/*
 * Hosts a drop-down filter bar above a child cinema list and acts as that list's filter provider,
 * so the list reads its area, province and city ids from here. setCityId stores the city and
 * starts an asynchronous area load. When the areas arrive, the callback builds two filter groups,
 * gives them to the menu and refreshes the list if this fragment is visible. Changing a sort in
 * the menu also refreshes the list. initView must run before getAreaId or getProvinceId, since
 * both read the menu without a null check.
 */
package com.valtelin.huifenxiang.product.movie.fragment;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;
import com.valtelin.huifenxiang.common.ui.widget.dropdownmune.DropDownMenuView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressIds;
import unnamed.BaseFragment4;
import unnamed.CinemaAreaLoadTask;
import unnamed.DropDownGroupBean;
import unnamed.TabItem;

/**
 * 电影院列表-by film
 */

public class MovieCinemaByFilmFragment extends BaseFragment4 implements AddressIds {

    /**
     * Set to false on the first tab tap, so the menu's indicator tabs are rebuilt only once.
     */
    private boolean isFirstTabOpen = true;
    private DropDownMenuView mDropDownMenuView;
    private String cityId;
    private MovieCinemaListFragment cinemaListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_cinema_by_film;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mDropDownMenuView = (DropDownMenuView) rootView.findViewById(R.id.drop_down_menu_view);
        // The list is a child fragment declared in this layout under fragment_list, and the cast
        // assumes it is a MovieCinemaListFragment.
        cinemaListFragment = (MovieCinemaListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_list);
        // Registering here means every area, province or city id the list asks for is answered by
        // this fragment.
        cinemaListFragment.setFilterProvider(this);
        initListeners();
    }

    private void initListeners() {
        mDropDownMenuView.setTabClickedListener(new TriIndicatorView.OnTabClickListener() {
            @Override
            public void onTabClick(int position, View tab) {
                if (isFirstTabOpen) {
                    // 初次点击时才初始化菜单
                    isFirstTabOpen = false;
                    mDropDownMenuView.updateIndicatorTabs();
                }
                mDropDownMenuView.show();
            }
        });

        mDropDownMenuView.setDropDownChangedListener(new DropDownMenuView.OnDropDownChangedListener() {
            @Override
            public void onSortChanged() {
                if (cinemaListFragment != null) {
                    // The list re-reads the selected ids through getAreaId and getProvinceId, so a
                    // refresh is all a sort change needs.
                    cinemaListFragment.refreshData();
                }
            }
        });
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
        loadFilterData(cityId);
    }

    @Override
    public String getAreaId() {
        // Group 0 is the first group built in loadFilterData, the area list with its prepended
        // all-city entry.
        return mDropDownMenuView.getSortId(0);
    }

    @Override
    public String getProvinceId() {
        // Group 1 is the second group built in loadFilterData, the fixed service options, so the
        // id returned here comes from that group.
        return mDropDownMenuView.getSortId(1);
    }

    @Override
    public String getCityId() {
        return this.cityId;
    }

    public void loadFilterData(String cityId) {
        new CinemaAreaLoadTask(new CinemaAreaLoadTask.OnAreaLoadListener() {
            @Override
            public void onAreaLoaded(List<TabItem> resultList) {
                // A null result becomes an empty list, so the menu still gets two groups and the
                // area group still holds its all-city entry with id "0".
                if (resultList == null) {
                    resultList = new ArrayList<>();
                }
                // 地区筛选添加全部
                resultList.add(0, new TabItem("0", "全城", "区域"));

                // Group order matters: getAreaId reads index 0 and getProvinceId reads index 1.
                List<DropDownGroupBean> lists = new ArrayList<>();
                lists.add(new DropDownGroupBean(resultList));

                List<TabItem> dropDownListBeanList = new ArrayList<>();
                dropDownListBeanList.add(new TabItem("0", "全部", "服务"));
                dropDownListBeanList.add(new TabItem("2", "停车场"));
                dropDownListBeanList.add(new TabItem("6", "WiFi"));
                lists.add(new DropDownGroupBean(dropDownListBeanList));
                // The load finishes asynchronously, so the menu field is checked before use.
                if (mDropDownMenuView != null) {
                    mDropDownMenuView.setData(lists);
                }
                // A refresh starts only while getUserVisibleHint is true, so a hidden tab does not
                // load its list here.
                if (cinemaListFragment != null && getUserVisibleHint()) {
                    cinemaListFragment.refreshData();
                }
            }
        }).execute(cityId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDropDownMenuView != null) {
            // Hides the menu when the fragment pauses, so it is not left open.
            mDropDownMenuView.hide();
        }
    }

    public void setEmptyViewId(@LayoutRes int layoutId) {
        if (cinemaListFragment != null) {
            // Replaces the empty layout that the list registers in its own initView, so call this
            // after the child's initView has run.
            cinemaListFragment.getSmartRecyclerView().setEmptyViewId(layoutId);
        }
    }

    public void reloadData() {
        if (cinemaListFragment != null) {
            cinemaListFragment.refreshData();
        }
    }

}
