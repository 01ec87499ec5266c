/*
 * Shows a paged list of shops for the ids passed in the launching intent, narrowed by the city and
 * area chosen in the filter view. onCreate reads the extras, wires up the list, the filter and the
 * adapter, and then asks the presenter for the first page. The presenter answers through
 * showShops, appendShops and the error methods, and it reads the query through getters such as
 * getCityId and getLat. In pick mode a tapped shop goes back to the caller as the result;
 * otherwise the shop opens on a map.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.CityAreaFilterView;
import com.valtelin.huifenxiang.common.ui.view.SuitShopView;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;

import java.util.List;

import unnamed.Area;
import unnamed.AppPreferences;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CityBean;
import unnamed.DividerDecoration;
import unnamed.EventCallback;
import unnamed.ListConfig;
import unnamed.ModuleType;
import unnamed.ScenicContract;
import unnamed.ShopBean;
import unnamed.SuitableShopPresenter;

/**
 * Lists the shops an item can be used in, filtered by city and area.
 * In pick mode a tapped shop is returned to the caller instead of being shown on the map.
 */

public class SuitableShopActivity extends MvpToolBarActivity<SuitableShopPresenter> implements ScenicContract.CitySelectionView, BaseRecyclerAdapter.SkuCouponDetailView, BaseRecyclerAdapter.OnItemClickListener {


    /**
     * Sends the module type as its ordinal, which onCreate turns back into a ModuleType; no pick
     * flags are set, so a tap opens the map.
     */
    public static void start(Activity activity, String firstId, String secondId, ModuleType functype) {
        Intent intent = new Intent(activity, SuitableShopActivity.class);
        intent.putExtra("functype", functype.ordinal());
        intent.putExtra("firstId", firstId);
        intent.putExtra("secondId", secondId);
        activity.startActivity(intent);
    }

    /**
     * Shortcut for startPickForResult with the cancel menu item allowed.
     */
    public static void startPick(Activity activity, String firstId, int functype, int requestCode) {
        startPickForResult(activity, firstId, functype, true, requestCode);
    }

    /**
     * Here functype is already an int and is stored unchanged, so it must be a value
     * ModuleType.intToType accepts; can_cancel decides whether the cancel menu item appears.
     */
    public static void startPickForResult(Activity activity, String firstId, int functype, boolean canCancel, int requestCode) {
        Intent intent = new Intent(activity, SuitableShopActivity.class);
        intent.putExtra("firstId", firstId);
        intent.putExtra("functype", functype);
        intent.putExtra("is_pick_mode", true);
        intent.putExtra("can_cancel", canCancel);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.erv_suitable_shop)
    DefaultSmartRecyclerView mDefaultSmartRecyclerView;
    @BindView(R.id.city_area_filter_view)
    CityAreaFilterView mCityAreaFilterView;
    private String firstId;
    private ModuleType functype;
    private String secondId;
    /**
     * Read from the intent in onCreate; view holders and the options menu both check it, so it has
     * to be set before either is built.
     */
    boolean isPickMode;
    boolean canCancel = true;
    private ShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suitable_shop);
        Intent intent = getIntent();
        firstId = intent.getStringExtra("firstId");
        // A missing extra yields -1, which is handed to intToType as it is.
        functype = ModuleType.intToType(intent.getIntExtra("functype", -1));
        secondId = intent.getStringExtra("secondId");
        // Without firstId there is nothing to query, so the screen closes before any list setup or
        // loading happens.
        if (this.firstId == null) {
            finish();
            return;
        }
        mDefaultSmartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDefaultSmartRecyclerView.getRecyclerView().addItemDecoration(new DividerDecoration.Builder(this).setColor(getResources().getColor(R.color.list_divider_color)).setHeight(R.dimen.divider_height).build());
        mDefaultSmartRecyclerView.setEmptyResources(0, R.string.no_suitable_shop_in_area);
        // The ListConfig argument is not used; a reload only asks the presenter to refresh.
        mDefaultSmartRecyclerView.setReloadListener(new EventCallback() {
            @Override
            public void onEvent(ListConfig items) {
                presenter.refresh();
            }
        });
        initCityAreaFilter();
        isPickMode = intent.getBooleanExtra("is_pick_mode", false);
        canCancel = intent.getBooleanExtra("can_cancel", true);
        if (isPickMode) {
            setToolbarTitle(R.string.pick_suitable_shop);
        }
        adapter = new ShopAdapter(this);
        adapter.setOnItemClickListener(SuitableShopActivity.this);
        // Reaching the footer calls onLoadMore on this activity, which asks the presenter for the
        // next page.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_no_more_height_0);
        adapter.setErrorView(R.layout.view_more_error);
        mDefaultSmartRecyclerView.setAdapterWithProgress(adapter);
        // The first page is requested only after the adapter is attached, because showShops fills
        // that adapter.
        presenter.loadFirst();
    }

    private void initCityAreaFilter() {
        // Choosing a city or an area both trigger a refresh, and the presenter then reads the new
        // choice through getCityId and getAreaId.
        mCityAreaFilterView.setItemSelectedListener(new CityAreaFilterView.OnItemSelectedListener() {
            @Override
            public void onCitySelected(CityBean city) {
                reloadShops();
            }

            @Override
            public void onAreaSelected(Area area) {
                reloadShops();
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new SuitableShopPresenter(AppPreferences.getInstance(this));
    }

    class ShopAdapter extends BaseRecyclerAdapter<ShopBean> {

        public ShopAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShopViewHolder(parent);
        }
    }

    @Override
    public void onItemClick(int position) {
        ShopBean data = adapter.getItem(position);
        // In pick mode the tapped ShopBean goes back as the pick_shop extra with RESULT_OK;
        // otherwise the shop's coordinates, name and address open the map screen.
        if (isPickMode) {
            Intent data1 = new Intent();
            data1.putExtra("pick_shop", data);
            setResult(RESULT_OK, data1);
            finish();
            return;
        }
        MapActivity.start(this, data.lat, data.lon, data.getName(), data.getAddr());
    }

    class ShopViewHolder extends BaseViewHolder<ShopBean> {

        TextViewDrawable addressView;

        public ShopViewHolder(ViewGroup parent) {
            super(new SuitShopView(parent.getContext()));
            // Normal spacing on the left, top and right, and small spacing at the bottom.
            itemView.setPadding(getResources().getDimensionPixelSize(R.dimen.separation_normal), getResources().getDimensionPixelSize(R.dimen.separation_normal), getResources().getDimensionPixelSize(R.dimen.separation_normal), getResources().getDimensionPixelSize(R.dimen.separation_small));
            addressView = (TextViewDrawable) findViewById(R.id.tv_shop_address);
            // Stops the address text itself from handling taps.
            addressView.setClickable(false);
            if (isPickMode) {
                // Drop the right-hand drawable while picking
                Drawable[] drawables = addressView.getCompoundDrawables();
                // getCompoundDrawables returns them in left, top, right, bottom order, so index 2
                // is the right one; the other three are set back unchanged.
                drawables[2] = null;
                addressView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }

        @Override
        public void setData(ShopBean data) {
            ((SuitShopView) itemView).setData(data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cancel item is inflated only when picking and the caller allowed cancelling.
        if (isPickMode && canCancel) {
            getMenuInflater().inflate(R.menu.menu_cancel_pick, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel_pick) {
            // Cancelling also returns RESULT_OK, but without a pick_shop extra.
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void reloadShops() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void showShops(List<ShopBean> shops) {
        // A new first page replaces the list: the refresh indicator stops, any existing rows are
        // cleared, and then the new rows are added.
        mDefaultSmartRecyclerView.stopRefresh();
        if (adapter.getCount() > 0) {
            adapter.clear();
        }
        adapter.addAll(shops);
    }

    @Override
    public void appendShops(List<ShopBean> result) {
        // Later pages are appended after the rows already shown.
        adapter.addAll(result);
    }

    @Override
    protected void loadData() {
        presenter.loadFirst();
    }

    @Override
    public void showLoading(String pendingMessage) {
        // The pending message is ignored, and the base class's plain loading indicator is shown.
        showLoading();
    }

    @Override
    public void showError3(String errorMessage) {
        mDefaultSmartRecyclerView.disableRefresh();
        // With no rows, the whole list switches to its error state; if rows are already shown they
        // stay, and only the message is reported.
        if (adapter.getCount() == 0) {
            mDefaultSmartRecyclerView.showError();
        } else {
            showError(errorMessage);
        }
    }

    @Override
    public void showLoadMoreError(String errorMessage) {
        // Pauses the adapter's load-more footer, keeping the loaded rows, and then reports the
        // message.
        adapter.pauseMore();
        showError(errorMessage);
    }

    @Override
    public void showContent() {
        mDefaultSmartRecyclerView.showRecycler();
    }

    @Override
    public void showCityAreas(String lastSelectedCity, String areaId, List<CityBean> list) {
        // The filter gets the city list together with the previously chosen city and area to
        // preselect, and the loading indicator is then hidden.
        mCityAreaFilterView.setCities(list, lastSelectedCity, areaId);
        hideLoading();
    }

    @Override
    public String getFirstId() {
        return firstId;
    }

    @Override
    public ModuleType getFunctype() {
        return functype;
    }

    @Override
    public String getCityId() {
        // City and area ids come from the filter view's current selection, so each refresh uses
        // whatever is selected at that moment.
        return mCityAreaFilterView.getSelectedCityId();
    }

    @Override
    public String getAreaId() {
        return mCityAreaFilterView.getSelectedAreaId();
    }

    @Override
    public String getSecondId() {
        return secondId;
    }

    @Override
    public String getLat() {
        // The position comes from the app-wide values in App, not from this screen.
        return App.getLat();
    }

    @Override
    public String getLon() {
        return App.getLon();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter popup and is consumed there; a further press then
        // leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCityAreaFilterView.isPopupShowing()) {
            mCityAreaFilterView.hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
