/*
 * Lists scenic-spot ticket products for one city, with a search bar in the toolbar and an ad
 * banner as the list's first header row. The current city comes from the last ticket city saved in
 * AppPreferences. The city is exposed with the search text through the ScenicSpotListView methods,
 * and ads and load errors come back through showAdBanner and onLoadError. Tapping the city label
 * opens CityActivity with request code 113. A successful pick is saved, shown, and followed by
 * reloading ads and the list. cityBean and the search views are only set once showEmptyState has
 * found a saved city, and getCityId, getSearchText and the click handler rely on them.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.main.ui.activity.CityActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.AppPreferences;
import unnamed.BaseRecyclerAdapter;
import unnamed.CityBean;
import unnamed.HomeFunction;
import unnamed.JumpRouter;
import unnamed.ModuleType;
import unnamed.Product4;
import unnamed.ScenicSpotListPresenter;
import unnamed.SpaceDecoration;
import unnamed.TicketListAdapter;

public class ScenicSpotListActivity extends MvpListActivity<ScenicSpotListPresenter, Product4>
        implements ScenicSpotListPresenter.ScenicSpotListView, View.OnClickListener {

    /**
     * Holds the query returned by getSearchText; null until initSearchBar has run.
     */
    private EditText searchEditText;
    private View clearButton;
    /**
     * Assigned only when the adapter creates the header view, so every use checks for null.
     */
    private AdBannerView adBannerView;
    /**
     * Current city. getCityId, the city-label click and onActivityResult dereference it without a
     * check.
     */
    private CityBean cityBean;
    private AppPreferences cityHelper;
    private TextView mTvCity;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ScenicSpotListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    /**
     * The header is attached here, before the adapter is returned, so the banner row is registered
     * before any list data arrives.
     */
    @Override
    public BaseRecyclerAdapter createAdapter() {
        BaseRecyclerAdapter<Product4> adapter = new TicketListAdapter(this);
        addHeaderView(adapter);
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceDecoration(this);
    }

    @Override
    public void createPresenter() {
        presenter = new ScenicSpotListPresenter();
    }

    /**
     * Besides showing the empty icon, this loads the saved ticket city. With no saved city the
     * screen closes. Otherwise the search bar is built for that city.
     */
    @Override
    public void showEmptyState() {
        showEmptyWithIcon(R.drawable.ic_null_search, R.string.no_scenic_spot);
        cityHelper = AppPreferences.getInstance(this);
        cityBean = cityHelper.getLastTicketCity();
        if (cityBean == null) {
            finish();
        } else {
            initSearchBar();
            showProgress3();
        }
    }

    /**
     * Swaps the toolbar title view for the search layout, filling the toolbar, and wires the city
     * label and clear button to onClick.
     */
    private void initSearchBar() {
        getToolbar().removeView(mTvTitle);
        View v = View.inflate(this, R.layout.view_scenic_spot_search, null);
        getToolbar().addView(v, new Toolbar.LayoutParams(
                Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));

        mTvCity = (TextView) v.findViewById(R.id.tv_scenic_spot_city);
        mTvCity.setOnClickListener(this);
        mTvCity.setText(cityBean.cityName);

        searchEditText = (EditText) v.findViewById(R.id.et_scenic_spot_search);
        clearButton = v.findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear button is visible exactly while the field holds text, e.g. "a" shows it
            // and deleting back to "" hides it.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a query. Returning true consumes it, and
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    presenter.refresh();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * The header's view is built once. Its ad request is fired from onCreateView, so ads load as
     * soon as the header exists.
     */
    private void addHeaderView(BaseRecyclerAdapter adapter) {
        adapter.addHeaderView(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = View.inflate(ScenicSpotListActivity.this, R.layout.view_scenic_spot_list_header, null);
                adBannerView = (AdBannerView) view.findViewById(R.id.convenient_banner);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                adBannerView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // Skips taps whose position is outside the presenter's list. With 3
                        // entries, pos 3 does nothing.
                        if (presenter != null && presenter.getProducts() != null && presenter.getProducts().size() > pos) {
                            HomeFunction adBean = presenter.getProducts().get(pos);
                            JumpRouter.handleAd(ScenicSpotListActivity.this, adBean);
                        }
                    }
                });
                presenter.loadAds();
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void onItemClick(int position, Product4 item) {
        ScenicSpotDetailActivity.startWithActivity(this, item.getPrdid());
    }

    /**
     * No ads hides the banner row entirely. Otherwise picture URLs are collected in list order, so
     * banner slot i corresponds to adList entry i.
     */
    @Override
    public void showAdBanner(List<HomeFunction> adList) {
        if (adList == null || adList.size() == 0) {//若没有广告：
            if (adBannerView != null) adBannerView.setVisibility(View.GONE);
            return;
        }
        if (adBannerView != null) adBannerView.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<String>();
        for (HomeFunction bean : adList) {
            list.add(bean.getPic());
        }
        if (adBannerView != null) adBannerView.setUrls(list);
    }

    @Override
    public void onLoadError(String msg) {
        if ((presenter.getProducts() == null || presenter.getProducts().size() <= 0)) {//第一次加载就出现网络错误，把广告隐藏
            if (adBannerView != null) adBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getSearchText() {
        return searchEditText.getText().toString();
    }

    @Override
    public String getCityId() {
        return cityBean.cityid;
    }

    @Override
    public String getSearchTag() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                searchEditText.setText(null);
                break;
            case R.id.tv_scenic_spot_city:
                // 113 is the request code checked in onActivityResult. The current city name is
                // passed along.
                CityActivity.startWithCityOutSync(this, 113, cityBean.cityName, ModuleType.TICKET.ordinal(), true);
                break;
        }
    }

    /**
     * peekDecorView returns null if the window's view has not been created yet, in which case
     * there is no keyboard to hide.
     */
    private void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave the city unchanged. The new city is saved
        // so the next showEmptyState starts from it, then ads and the list are both reloaded for
        // it.
        if (requestCode == 113 && resultCode == RESULT_OK) {
            cityBean = data.getParcelableExtra("city");
            cityHelper.saveLastTicketCity(cityBean);
            mTvCity.setText(cityBean.cityName);
            hideProgress();
            presenter.loadAds();
            presenter.refresh();
        }
    }
}
