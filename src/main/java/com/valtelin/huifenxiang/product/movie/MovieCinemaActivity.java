/*
 * Shows one cinema's screen: the cinema header, a swipeable row of film covers, date tabs and a
 * list of show times for the selected film. onCreate sets up the list and asks the presenter to
 * load, and the presenter answers through the view callbacks here (showBanners, showProducts,
 * showTitle, showCategories, showEmptyView, showLoadError). Swiping to a cover blurs that film's
 * cover into the background and asks the presenter for that film's shows. Tapping a show that is
 * valid and allowed opens seat selection with the cinema id, film id and selected date. emptyText
 * and showNextText come from the list's empty view and are written by showCategories.
 */
package com.valtelin.huifenxiang.product.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;
import com.valtelin.huifenxiang.product.movie.view.MovieCinemaNameScoreView;
import com.valtelin.huifenxiang.product.movie.view.MovieShowsTabView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

import unnamed.CoverFlow;
import unnamed.CommonUtils;
import unnamed.DividerDecoration;
import unnamed.FileUtil;
import unnamed.FilmDate;
import unnamed.FilmInfo;
import unnamed.ModuleType;
import unnamed.MovieCinemaPresenter;
import unnamed.MovieShow;
import unnamed.ProductView;
import unnamed.ViewActionListener;

public class MovieCinemaActivity extends MvpToolBarActivity<MovieCinemaPresenter> implements ProductView.ProductListView {


    @BindView(R.id.movie_cinema_name_score)
    MovieCinemaNameScoreView mMovieCinemaNameScore;
    @BindView(R.id.tv_cinema_address)
    TextView mTvCinemaAddress;
    @BindView(R.id.ll_cinema_address)
    LinearLayout mLlCinemaAddress;
    @BindView(R.id.vp_movie_cover)
    ViewPager mVpMovieCover;
    @BindView(R.id.ll_film_info)
    LinearLayout mLlFilmInfo;
    @BindView(R.id.tv_film_name)
    TextView mTvFilmName;
    @BindView(R.id.rb_film_score)
    RatingBar mRbFilmScore;
    @BindView(R.id.tv_film_score)
    TextView mTvFilmScore;
    @BindView(R.id.tv_film_type)
    TextView mTvFilmType;
    @BindView(R.id.sdv_movie_bg)
    SimpleDraweeView mIvMovieBg;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tab)
    MovieShowsTabView mTab;
    @BindView(R.id.smart_recycle_view)
    SmartRecyclerView mSmartRecyclerView;

    /**
     * Holds show rows; each row's tag is read back as a MovieShow when clicked.
     */
    private MovieShowsAdapter showsAdapter;
    /**
     * emptyText and showNextText stay null until the list's empty view is inflated, where
     * onViewChanged assigns them.
     */
    private TextView emptyText;
    private TextView showNextText;
    /**
     * Kept so a repeated showBanners call can remove the previous listener before adding a new
     * one, leaving only one listener on the pager.
     */
    private ViewPager.OnPageChangeListener coverPageListener;

    public static void start(Context context, String cinemaid) {
        startWithFilm(context, cinemaid, null, null);
    }

    /**
     * filmid and date may be null, as start passes, and createPresenter hands both to the
     * presenter. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void startWithFilm(Context context, String cinemaid, String filmid, String date) {
        Intent intent = new Intent(context, MovieCinemaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cinemaid", cinemaid);
        intent.putExtra("filmid", filmid);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_cinema);
        // getKeyword returns the cinema id, so without it there is nothing to load and the
        // activity closes at once.
        if (TextUtils.isEmpty(getIntent().getStringExtra("cinemaid"))) {
            finish();
        } else {
            initRecyclerView();
            showLoading();
            // Results arrive later through the view callbacks below; onReload repeats this same
            // call.
            presenter.loadData();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // The presenter handles sharing; share(OnekeyShare) below only sets the site name
                // to the app name and shows the dialog.
                presenter.share(ModuleType.MOVIE);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void share(OnekeyShare oks) {
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }


    private void initRecyclerView() {
        mSmartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are inset by default_padding on both sides and also drawn after the last row.
        mSmartRecyclerView.getRecyclerView().addItemDecoration(new DividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.list_divider_color))
                .showLastDivider()
                .setHeight(R.dimen.divider_height)
                .setPadding(getResources().getDimensionPixelSize(R.dimen.default_padding),
                        getResources().getDimensionPixelSize(R.dimen.default_padding))
                .build());
        showsAdapter = new MovieShowsAdapter(this);
        showsAdapter.setNoMoreView(R.layout.view_no_more_height_0);
        showsAdapter.setErrorView(R.layout.view_more_error);
        mSmartRecyclerView.setProgressViewId(R.layout.view_progress);
        mSmartRecyclerView.setOnInflateListener(new ViewActionListener() {
            @Override
            public void onViewSelected(View progressView) {

            }

            @Override
            public void onViewTapped(View errorView) {
                
            }

            @Override
            public void onViewChanged(View emptyView) {
                // Captured here for showCategories. The next-step link starts hidden until
                // showCategories finds the film has shows.
                emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
                showNextText = (TextView) emptyView.findViewById(R.id.tv_show_next);
                showNextText.setVisibility(View.GONE);
                bindShowNextClick();
            }

            @Override
            public void onViewPressed(View retryView) {

            }
        });
        showsAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieShow showInfo = (MovieShow) v.getTag();
                // A show opens seat selection only if it is still valid and the presenter allows
                // it; onPurchaseSuccess clears validity, so a purchased show stops opening. The
                // date string is taken from the film's date list at the presenter's selected date
                // index.
                if (showInfo.isValid() && presenter.canSelect(showInfo)) {
                    MovieSeatSelectionActivity.start(MovieCinemaActivity.this,
                            showInfo.getShowId(),
                            getKeyword(),
                            presenter.getFilmInfo().getFilmid(),
                            presenter.getFilmInfo().getDatelist().get(presenter.getSelectedDateIndex()).getDateStr(), 1287);
                }
            }
        });
        mSmartRecyclerView.setAdapterWithProgress(showsAdapter);
    }

    private void bindShowNextClick() {
        showNextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showNext();
            }
        });
    }

    @Override
    public void createPresenter() {
        // Both extras may be null when the screen was opened through start.
        presenter = new MovieCinemaPresenter(getIntent().getStringExtra("filmid"), getIntent().getStringExtra("date"));
    }

    @Override
    public String getKeyword() {
        return getIntent().getStringExtra("cinemaid");
    }

    @Override
    public void showEmptyView() {
        refreshCinemaInfo();
        presenter.loadShows(-1, -1);
        showContent();
    }

    @Override
    public void showBanners(final List<FilmInfo> filmList) {
        // Null or empty lists return early and leave the pager and its listener as they were.
        if (filmList == null || filmList.size() == 0)
            return;
        mVpMovieCover.setClipChildren(true);
        // Keeps up to five pages on each side of the current one alive, so nearby covers stay
        // drawn.
        mVpMovieCover.setOffscreenPageLimit(5);
        mVpMovieCover.setAdapter(new FilmCoverAdapter(filmList));
        if (coverPageListener != null) {
            mVpMovieCover.removeOnPageChangeListener(coverPageListener);
        }
        mVpMovieCover.addOnPageChangeListener(coverPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position is stored as the pager's tag.
                mVpMovieCover.setTag(position);
                loadBackground(filmList.get(position).getFilmcover());
                // Loads the shows for the film at this page, passing 0 as the second argument.
                presenter.loadShows(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting an adapter does not fire onPageSelected for page 0, so the first film's
        // background is loaded here.
        loadBackground(filmList.get(0).getFilmcover());
        new CoverFlow
                .Builder()
                .setViewPager(mVpMovieCover)
                .setPagerMargin(0 - getResources().getDimensionPixelSize(R.dimen.separation_x_small))
                .setScaleValue(0.1875F)
                .setSpaceSize(0.0F)
                .setRotationY(0.0F)
                .build();
    }

    @Override
    public void showLoadError(String msg) {
        showError2();
    }

    public void refreshCinemaInfo() {
        setToolbarTitle(presenter.getCinemaInfo().getCinemaName());
        mMovieCinemaNameScore.setNameAndScore(presenter.getCinemaInfo().getCinemaName(), String.valueOf(presenter.getCinemaInfo().getScore()));
        mTvCinemaAddress.setText(presenter.getCinemaInfo().getAddr());
    }

    @Override
    public void showCategories(List<MovieShow> list, String msg) {
        // Old rows are cleared first, so an empty result shows the empty view instead of stale
        // shows.
        showsAdapter.clear();
        // 显示场次
        if (list == null || 1 > list.size()) {
            mSmartRecyclerView.showEmpty();
        } else {
            showsAdapter.addAll(list);
        }
        // 显示下一步
        if (presenter.getFilmInfo() == null
                || presenter.getFilmInfo().getShowlist() == null
                || 1 > presenter.getFilmInfo().getShowlist().size()) {
            showNextText.setVisibility(View.GONE);
        } else {
            showNextText.setVisibility(View.VISIBLE);
        }
        // A single space is used when msg is empty; otherwise msg is formatted into the
        // no_film_shows string.
        emptyText.setText(TextUtils.isEmpty(msg) ? " ": getResources().getString(R.string.no_film_shows, msg));
    }

    @Override
    public void setTabPosition(int selectDate) {
        mTab.setViewSelected(selectDate);
    }

    @Override
    public void showProducts(List<FilmDate> list) {
        mTab.setData(list);
    }

    @Override
    public void showPage(int pos) {
        mVpMovieCover.setCurrentItem(pos);
    }

    @Override
    public void showTitle(String typeStr) {
        mTvFilmType.setText(typeStr);
        // The film id is stored as a tag; onClick reads it to open the film detail.
        mLlFilmInfo.setTag(presenter.getFilmInfo().getFilmid());
        mTvFilmName.setText(presenter.getFilmInfo().getFilmname());
        // The score is rounded up and halved into stars: a score of 7.3 becomes 8, giving 4 stars.
        mRbFilmScore.setStar((float) Math.ceil(presenter.getFilmInfo().getScore()) / 2f);
        mTvFilmScore.setText(String.valueOf(presenter.getFilmInfo().getScore()));
    }

    @Override
    public void setTabListener(MovieShowsTabView.TabListener listener) {
        mTab.setListener(listener);
    }

    @Override
    public void onReload() {
        presenter.loadData();
    }

    @OnClick({R.id.movie_cinema_name_score,
            R.id.ll_cinema_address,
            R.id.iv_cinema_address,
            R.id.ll_film_info})
    public void onClick(View v) {
        // The name/score block and the address row both open cinema detail; the address icon opens
        // the map at the cinema's coordinates. The film info opens only once showTitle has set its
        // tag.
        switch (v.getId()) {
            case R.id.movie_cinema_name_score:
            case R.id.ll_cinema_address:
                MovieCinemaDetailActivity.start(this, getKeyword());
                break;
            case R.id.iv_cinema_address:
                MapActivity.start(this,
                        presenter.getCinemaInfo().getLat(),
                        presenter.getCinemaInfo().getLon(),
                        presenter.getCinemaInfo().getCinemaName(),
                        presenter.getCinemaInfo().getAddr());
                break;
            case R.id.ll_film_info:
                String mFilmId = (String) v.getTag();
                if (mFilmId != null) {
                    MovieFilmDetailActivity.startFromActivity(this, mFilmId);
                }
                break;
        }
    }

    private void loadBackground(String url) {
        FileUtil.loadBlurImage(mIvMovieBg, url, 4, 25);
    }

    @Override
    public void startLogin() {
        LoginActivity.startForResult(this);
    }

    @Override
    public void onPurchaseSuccess(MovieShow bean) {
        // The purchased show is marked invalid and the list redrawn, so its click no longer passes
        // the isValid check.
        bean.setValid(false);
        showsAdapter.notifyDataSetChanged();
        showError(getString(R.string.movie_purchase_tip, String.valueOf(30)));
    }

    /**
     * Pages come straight from the list passed in, which is held by reference, not copied.
     */
    class FilmCoverAdapter extends PagerAdapter {

        private List<FilmInfo> films;

        public FilmCoverAdapter(List<FilmInfo> filmList) {
            this.films = filmList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(container.getContext(), R.layout.item_movie_cinema_film_cover, null);
            SimpleDraweeView sdvCover = (SimpleDraweeView) view.findViewById(R.id.sdv_movie_cover);
            view.findViewById(R.id.rl_image_parent).setTag(R.string.tag_data, false);
            sdvCover.setImageURI(CommonUtils.formatImageUrl(films.get(position).getFilmcover()));
            container.addView(view);
            View mIvMovie = view.findViewById(R.id.iv_promo_label);
            // The promo label shows only when offertype equals 1.
            if (1 == films.get(position).getOffertype()) {
                mIvMovie.setVisibility(View.VISIBLE);
            } else {
                mIvMovie.setVisibility(View.GONE);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return films.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }
    }

}
