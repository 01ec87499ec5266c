/*
 * Builds the home page header as a vertical LinearLayout that inflates a layout holding an ad
 * banner, a program grid, a hot movie strip and an activity list. It acts as the view of a
 * HomeAdPresenter, which it creates in init, attaches when the view joins a window and detaches
 * when it leaves. The contract's set methods forward each list to its child widget. Banner and hot
 * movie clicks look the item up in the presenter by position, then open a screen through
 * JumpRouter or the movie activities and record the click with AdClickStats.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.act.ActLinearListView;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.ProgramView;
import com.valtelin.huifenxiang.product.movie.MovieFilmDetailActivity;
import com.valtelin.huifenxiang.product.movie.MovieListActivity;

import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.CommonUtils;
import unnamed.CoverItem;
import unnamed.FilmItem;
import unnamed.HomeAdPresenter;
import unnamed.HomeContent;
import unnamed.HomeContract;
import unnamed.HomeFunction;
import unnamed.ActItem;
import unnamed.AdClickStats;
import unnamed.JumpRouter;

/**
 * 首页头
 */
public class HomeHeaderView extends LinearLayout implements HomeContract.View {

    /**
     * Created in init and never replaced, so the click handlers and setAds can rely on it after
     * construction.
     */
    private HomeAdPresenter presenter;
    private AdBannerView adBannerView;
    private ProgramView programView;
    private ActLinearListView actListView;
    private HotTypeAdView hotTypeAdView;

    public HomeHeaderView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // The layout is attached to this view, so its children exist before init runs findViewById
        // on them.
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this, true);
        init();
    }

    /**
     * 初始化各模块视图及点击事件
     */
    private void init() {
        presenter = new HomeAdPresenter();

        adBannerView = (AdBannerView) findViewById(R.id.convenient_banner);
        adBannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A null item from the presenter skips both navigation and the stats call.
                if (presenter != null && presenter.getBanner(pos) != null) {
                    HomeFunction adBean = presenter.getBanner(pos);
                    openAd(adBean);
                    AdClickStats.clickBanner(getContext(), pos, adBean);
                }
            }
        });

        programView = (ProgramView) findViewById(R.id.program_view);
        programView.setItemClickListener(new ProgramView.OnItemClickListener() {
            @Override
            public void onItemClick(HomeFunction adBean) {
                if (presenter != null && adBean != null) {
                    openAd(adBean);
                    AdClickStats.clickCategory(getContext(),adBean);
                }
            }
        });

        hotTypeAdView = (HotTypeAdView) findViewById(R.id.hot_type_ad);
        hotTypeAdView.setOnItemClickListener(new HotTypeAdView.OnHotItemClickListener() {
            @Override
            public void onItemClicked(int pos) {
                if (presenter != null && presenter.getHotMovie(pos) != null) {
                    FilmItem hotMovieBean = presenter.getHotMovie(pos);
                    // getContext is cast to Activity, so this header must be built with an
                    // Activity context or the click throws ClassCastException.
                    MovieFilmDetailActivity.start((Activity) getContext(),hotMovieBean.getId());
                    AdClickStats.clickBannerMovie(getContext(),hotMovieBean.getName(),hotMovieBean.getId());
                }
            }

            @Override
            public void onMoreClicked() {
                // Opens the full movie list without consulting the presenter, so it works even
                // before any ads are set.
                MovieListActivity.show(getContext());
            }
        });
        actListView = (ActLinearListView) findViewById(R.id.llv_act);
    }

    /**
     * The data only goes to the presenter; the child widgets change only through the contract's
     * set methods below.
     */
    public void setAds(HomeContent ads) {
        presenter.setAds(ads);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach are paired with the window lifecycle, so the presenter holds this view
        // only while it is on screen.
        presenter.attachView(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToast(getContext(),msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(boolean cancelable) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * 启动轮播
     */
    public void startAutoScroll(int intervalMs) {
        if (adBannerView != null)
            adBannerView.startAutoPlay(intervalMs);
    }

    /**
     * 取消滚动
     */
    public void stopAutoScroll() {
        if (adBannerView != null)
            adBannerView.stopAutoPlay();
    }

    @Override
    public void setBannerUrls(List<String> urls) {
        adBannerView.setUrls(urls);
    }

    @Override
    public void setPrograms(List<HomeFunction> list) {
        programView.setProgramList(list);
    }

    @Override
    public void setActivities(List<ActItem> activities) {
        // The list must not be null; an empty list hides the activity section instead of binding
        // nothing.
        if (activities.size() == 0) {
            actListView.setVisibility(GONE);
        } else {
            actListView.setActivities(activities);
            // Restores a section hidden by an earlier empty list.
            if (actListView.getVisibility() == GONE)
                actListView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setHotTypeAds(List<CoverItem> hotTypeAds) {
        hotTypeAdView.setData(hotTypeAds);
    }

    /**
     * Shared by the banner and program clicks; like the hot movie click, it needs an Activity
     * context.
     */
    public void openAd(HomeFunction adBean) {
        JumpRouter.handleAd((Activity) getContext(), adBean);
    }
}
