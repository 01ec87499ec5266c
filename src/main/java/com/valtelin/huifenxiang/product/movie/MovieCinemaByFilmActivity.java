/*
 * Lists the cinemas showing one film across three date tabs and shows an empty state with a
 * find-more button when there are none. start passes the film id and name as extras, onCreate
 * reads them, builds the tabs, and configures the list fragment found in the layout. bind and
 * setEmptyView, the EmptyViewController callbacks, feed results back: bind retitles tabs with
 * server dates, selects the tab for the current date and stores the filters. getMessage, getDate
 * and isOther expose filmId, date and the other flag. Tab taps and the find-more button reload the
 * fragment.
 */
package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.product.movie.fragment.MovieCinemaByFilmFragment;

import java.util.List;

import unnamed.AddressListener;
import unnamed.DateUtils3;
import unnamed.EmptyViewController;
import unnamed.MovieDate;

public class MovieCinemaByFilmActivity extends ToolBarActivity implements
        TabLayout.OnTabSelectedListener, EmptyViewController {
    @BindView(R.id.tl_date)
    TabLayout mTlDate;

    /**
     * Created on the first setEmptyView and null until then, so bind and onTabSelected check it
     * before updating tips.
     */
    private EmptyHolder emptyHolder;


    /**
     * Set to true only when find-more is tapped with no cinema, and cleared on each real tab
     * selection; read back through isOther.
     */
    private boolean other;
    private String date;

    //筛选使用
    private String areaId;
    private String sort;

    /**
     * False when bind sees a null or "0" cinema count, and it decides both the empty tips and what
     * find-more does.
     */
    private boolean hasCinema;

    private String filmId;

    private MovieCinemaByFilmFragment fragment;
    // Set when bind() selects a tab itself, so that selection does not reload the list
    private boolean suppressTabSelect;

    public static void start(Activity context, String filmId, String filmName) {
        Intent intent = new Intent(context, MovieCinemaByFilmActivity.class);
        intent.putExtra("film_id", filmId);
        intent.putExtra("film_name", filmName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupTabs, because findFragmentById only finds the fragment after the
        // layout is inflated.
        setContentView(R.layout.activity_movie_cinema_list);
        loadIntentExtras();
        setupTabs();
    }

    private void loadIntentExtras() {
        filmId = getIntent().getStringExtra("film_id");
        setToolbarTitle(getIntent().getStringExtra("film_name"));
    }

    @Override
    public String getMessage() {
        return filmId;
    }

    @Override
    public boolean isOther() {
        return other;
    }

    @Override
    public String getDate() {
        return date;
    }
    private void setupTabs() {
        hideDividerFrame();
        // These labels are placeholders until bind replaces them with server marks. Their tags
        // stay null until then, so onTabSelected ignores taps on them.
        mTlDate.addTab(mTlDate.newTab().setText(getResources().getString(R.string.today)+ DateUtils3.formatDateOffset(0)));
        mTlDate.addTab(mTlDate.newTab().setText(getResources().getString(R.string.tomorrow)+ DateUtils3.formatDateOffset(1)));
        mTlDate.addTab(mTlDate.newTab().setText(getResources().getString(R.string.the_day_after_tomorrow)+ DateUtils3.formatDateOffset(2)));
        // Registered after the three tabs are added, so adding them never reaches onTabSelected.
        mTlDate.setOnTabSelectedListener(this);


        fragment = (MovieCinemaByFilmFragment)getSupportFragmentManager().findFragmentById(R.id.fg_movie_cinema);
        fragment.setEmptyViewId(R.layout.movie_cinema_by_film_empty_view);
        fragment.setCityId(App.getCityId());
    }

    @Override
    public void setEmptyView(View emptyView) {
        if (emptyHolder == null) {
            emptyHolder = new EmptyHolder(emptyView);
        }
        emptyHolder.updateEmptyTips();
        emptyHolder.updateFindMoreButton();
    }

    @Override
    public void bind(AddressListener cinemaListBean,String areaId,String sort) {
        if (cinemaListBean!= null){
            setToolbarTitle(cinemaListBean.getTitle());
            List<MovieDate> movieDateBeen = cinemaListBean.getMovieDates();
            if (movieDateBeen!=null&&movieDateBeen.size()>0){
                // Copies dates onto the tabs by position, up to the tab count. For example, with
                // two dates, tabs 0 and 1 get a tag and mark, and tab 2 keeps its placeholder text
                // and null tag.
                for (int i = 0; i < mTlDate.getTabCount(); i++) {
                    if (movieDateBeen.size()>i) {
                        mTlDate.getTabAt(i).setTag(movieDateBeen.get(i));
                        mTlDate.getTabAt(i).setText(movieDateBeen.get(i).getMark());
                    }
                }
            }

            // The count is compared as a string, so only null or exactly "0" means no cinema.
            if (cinemaListBean.getCinemaCount()==null||cinemaListBean.getCinemaCount().equals("0")) {
                //没有影院
                hasCinema=false;
            }else{
                hasCinema=true;
            }
            if (cinemaListBean.getDate() != null) {
                for (int i = 0; i < mTlDate.getTabCount(); i++) {
                    MovieDate bean = (MovieDate) mTlDate.getTabAt(i).getTag();
                    // Selects the tab whose tagged date equals the result's date. The suppress
                    // flag is set only when a selection will actually happen, because an
                    // already-selected tab fires no onTabSelected to clear it.
                    if (bean != null && cinemaListBean.getDate().equals(bean.getDate()) && !mTlDate.getTabAt(i).isSelected()) {
                        suppressTabSelect = true;
                        mTlDate.getTabAt(i).select();
                        break;
                    }
                }
            }
            // Stored even when null; updateEmptyTips then falls back to the generic message.
            this.date = cinemaListBean.getDate();
            this.areaId=areaId;
            this.sort=sort;
            if (emptyHolder != null){
                emptyHolder.updateEmptyTips();
                emptyHolder.updateFindMoreButton();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Consumes the selection made by bind, so showing server data does not trigger another
        // reload.
        if (suppressTabSelect) {
            suppressTabSelect = false;
            return;
        }
        MovieDate bean = (MovieDate) tab.getTag();
        // Tabs without a MovieDate tag, before bind or beyond the returned dates, do nothing.
        if (bean == null) {
            return;
        }
        date = bean.getDate();
        other = false;
        reloadCinemas();
        // Only the tips change here, because button visibility depends on areaId and sort, which a
        // tab change leaves alone.
        if (emptyHolder != null) {
            emptyHolder.updateEmptyTips();
        }
    }


    private void reloadCinemas() {
        fragment.reloadData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // No op.
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public class EmptyHolder {
        @BindView(R.id.tv_empty_tips)
        TextView mTvEmptyTips;
        @BindView(R.id.btn_find_more)
        TextView mBtnFindMore;

        public EmptyHolder(View mEmptyView) {
            ButterKnife.bind(this, mEmptyView);
        }

        @OnClick(R.id.btn_find_more)
        public void onClick() {
            // With cinemas available, it opens the movie list. Otherwise it sets other and reloads
            // the fragment, which can read the flag through isOther.
            if (hasCinema){
                MovieListActivity.showClearTop(MovieCinemaByFilmActivity.this);
            }else{
                other = true;
                reloadCinemas();
            }
        }

        public void updateEmptyTips() {
            if (hasCinema) {
                mTvEmptyTips.setText(getString(R.string.empty_cinema_by_film_all));
                mBtnFindMore.setText(getString(R.string.movie_cinema_other_btn));
            } else {
                mBtnFindMore.setText(getString(R.string.movie_date_other_btn));
                // Expects a date with at least three "-" separated parts and passes parts 1 and 2
                // into the message. For example, "Y-M-D" gives M and D, while a shorter or null
                // date uses the generic text.
                if (getDate() != null && getDate().split("-").length >= 3) {
                    mTvEmptyTips.setText(getString(R.string.empty_cinema_by_film,
                            getDate().split("-")[1],
                            getDate().split("-")[2]));
                } else {
                    mTvEmptyTips.setText(getString(R.string.empty_cinema_by_film_all));
                }

            }
        }

        public void updateFindMoreButton(){
            // A null or "0" value means no filter. For example, areaId "12" hides the button, but
            // areaId null with sort "0" shows it.
            if ((areaId!=null&&!areaId.equals("0"))||(sort!=null&&!sort.equals("0"))) {
                mBtnFindMore.setVisibility(View.GONE);
            }else{
                mBtnFindMore.setVisibility(View.VISIBLE);
            }
        }
    }


}
