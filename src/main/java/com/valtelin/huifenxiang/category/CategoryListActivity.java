/*
 * Lists the items of one category for the current city, with an ad banner as the list header. The
 * category id and name arrive through the intent built by start; the id goes to the presenter and
 * the name becomes the toolbar title. Loading begins in initData through onRefresh, ads arrive
 * through showAds, and taps on items or banner slides are routed to product screens or to the jump
 * router.
 */
package com.valtelin.huifenxiang.category;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CategoryListPresenter;
import unnamed.CategoryListView;
import unnamed.HomeFunction;
import unnamed.Interest;
import unnamed.ItemAdapter3;
import unnamed.JumpRouter;
import unnamed.OnItemClickListener;
import unnamed.FunctionTypeFactory;
import unnamed.Product2;

public class CategoryListActivity extends MvpListActivity<CategoryListPresenter, Interest> implements CategoryListView.OnItemClickListener {
    private AdBannerView adBannerView;

    /**
     * These extra keys must match the ones read in initData and createPresenter.
     */
    public static void start(Activity activity, int clsid, String clsname) {
        Intent intent = new Intent(activity, CategoryListActivity.class);
        intent.putExtra("cls_name", clsname);
        intent.putExtra("cls_id", clsid);
        activity.startActivity(intent);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        BaseRecyclerAdapter<Interest> adapter = new ItemAdapter3(this);
        adapter.setHeaderViewCallback(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header is inflated with no parent, so its XML layout params are dropped; the
                // RecyclerView params set below make it full width with wrapping height.
                View convenientBanner = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_classification_detail_head, null);
                adBannerView = (AdBannerView) convenientBanner.findViewById(R.id.convenient_banner);
                convenientBanner.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                adBannerView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (presenter != null) {
                            // The banner index maps to an ad entry held by the presenter; a null
                            // entry makes the tap do nothing.
                            HomeFunction adBean = presenter.getAd(pos);
                            if (adBean != null) {
                                JumpRouter.handleJump(CategoryListActivity.this, adBean.getJumpType(),adBean.getFuncId(),adBean.getSubtype(),adBean.getLink(),adBean.getJumpName(),adBean.getDetailId());
                            }
                        }
                    }
                });
                // Loads data again when the header view is created, in addition to the load
                // started from onRefresh.
                presenter.loadData();
                return convenientBanner;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onEmpty() {
        // Shows the empty state with the no-data-in-city message and ends the refresh indicator.
        showEmpty(0, R.string.no_data_in_city);
        stopRefreshing();
    }

    @Override
    public void initData() {
        // A missing name falls back to an empty title; the refresh then starts the first load.
        setToolbarTitle(getIntent().getExtras().getString("cls_name", ""));
        onRefresh();
    }

    @Override
    public void createPresenter() {
        // -1 marks a missing id and reaches the presenter as null; any other id is sent as text,
        // so 12 becomes "12".
        int clsid = getIntent().getExtras().getInt("cls_id", -1);
        presenter = new CategoryListPresenter(App.getCityId(), clsid == -1 ? null : String.valueOf(clsid));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    public void onItemClick(int position, Interest item) {
        // The factory picks a product type from the item's function type; a type it returns null
        // for opens nothing.
        Product2 levelProduct = FunctionTypeFactory.create(item.getFunctionType());
        if (levelProduct != null) {
            levelProduct.open(this, item.getProductId());
        }
    }

    @Override
    public void showAds(List<String> ads) {
        // Ads that arrive before the header is created are dropped, because adBannerView is still
        // null.
        if (adBannerView != null) {
            adBannerView.setUrls(ads);
        }
    }

}
