/*
 * Runs one combined search for films and cinemas, using the keyword from the arguments and the
 * city and location from App, and shows the mixed rows it returns. onCreate fills searchParams
 * before initView calls onRefresh, so the first request already carries them. Row clicks dispatch
 * on the row's view type. The adapter calls back for want-to-watch marks and film booking. Marking
 * uses the same repository as the search, needs a login, and on success toggles the adapter's
 * state.
 */
package com.valtelin.huifenxiang.product.movie.search.cinemaandfilm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.product.movie.MovieCinemaActivity;
import com.valtelin.huifenxiang.product.movie.MovieCinemaByFilmActivity;
import com.valtelin.huifenxiang.product.movie.MovieFilmDetailActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CinemaInfo;
import unnamed.CinemaListFragment;
import unnamed.CommonUtils;
import unnamed.DetailApi;
import unnamed.FilmInfo;
import unnamed.ListItem;
import unnamed.ModuleType;
import unnamed.MovieRepository;
import unnamed.MovieSearchContract;
import unnamed.MovieSearchFragment;
import unnamed.ResultObserver;
import unnamed.SearchableListFragment;

/**
 * 电影的搜索结果: the films and the cinemas of the current city matching the keyword, each kind under its
 * title and, when it has more, a "more" row that opens its whole list (MovieSearchFragment for films,
 * CinemaListFragment for cinemas).
 */
public class MovieSearchResultFragment extends SearchableListFragment<ListItem> implements MovieSearchContract.Listener {
    /**
     * Typed as DetailApi and backed by MovieRepository; serves both the search and the want marks.
     */
    private DetailApi presenter;

    public static MovieSearchResultFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        MovieSearchResultFragment fragment = new MovieSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module is sent as the decimal string of the enum ordinal, so reordering ModuleType
        // changes the value sent.
        searchParams.setModuleType(String.valueOf(ModuleType.MOVIE.ordinal()));
        searchParams.setCityId(App.getCityId());
        searchParams.setLat(App.getLat());
        searchParams.setLon(App.getLon());
        // Requires creation through newInstance; otherwise getArguments() holds no keyword bundle.
        searchParams.setKeyword(getArguments().getString("keyword"));
        presenter = new MovieRepository();
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "电影";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The empty view is set up before the first search starts.
        showEmptyWithIcon(R.drawable.ic_null_film, R.string.empty_film);
        onRefresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new MovieSearchResultAdapter(activity, this);
    }

    /** One answer holds every row: no next page. */
    @Override
    public void onRefresh() {
        // The raw observer's result is cast to List unchecked, so the repository must deliver the
        // row list itself.
        presenter.searchAll(searchParams, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                showSuggestions((List) o);
                getAdapter().stopMore();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error message is passed to showEmptyState.
                showEmptyState(e.getMessage());
            }
        });
    }

    /** View types: 1, 2 a film, 3 "more" (subtype 0 films, else cinemas), 4 a cinema. */
    @Override
    public void onItemClick(int position, ListItem item) {
        switch (item.getViewType()) {
            case 1:
            case 2:
                // A film row carries its FilmInfo as the first element of datalist; a cinema row
                // carries its CinemaInfo the same way.
                MovieFilmDetailActivity.start(activity, ((FilmInfo) item.getDatalist().get(0)).getFilmid());
                break;
            case 3:
                // The full lists receive only the keyword, not the city or location held in
                // searchParams.
                String keyword = searchParams.getKeyword();
                ((SupportActivity) activity).startFragment(item.getSubtype() == 0
                        ? MovieSearchFragment.newInstance(keyword) : CinemaListFragment.newInstance(keyword));
                break;
            case 4:
                MovieCinemaActivity.start(activity, ((CinemaInfo) item.getDatalist().get(0)).getCinemaId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPresaleClick(String filmId) {
        // A presale film's button sends posttype "0", and a showing film's button sends "1".
        wantLook(filmId, "0");
    }

    @Override
    public void onShowClick(String filmId) {
        wantLook(filmId, "1");
    }

    /** Posttype "0" marks the film wanted, "1" takes the mark back; without a login, the login screen. */
    private void wantLook(String filmId, String posttype) {
        if (!App.isLogin()) {
            // The login screen is started from the fragment, and the mark is not sent here after
            // login.
            LoginActivity.startFromFragment(this);
            return;
        }
        // The loading indicator covers the request and is hidden on both success and error.
        showLoading();
        presenter.markWantToWatch(posttype, filmId, App.getCityId(), App.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // toggleWantLookState takes no film id, so the adapter decides which row changes.
                hideLoading();
                ((MovieSearchResultAdapter) getAdapter()).toggleWantLookState();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(e.getMessage());
            }
        });
    }

    @Override
    public void onFilmClick(String filmId, String filmName) {
        // Opens the cinemas showing this film, the same target as the booking button on the detail
        // screen.
        MovieCinemaByFilmActivity.start(activity, filmId, filmName);
    }

    @Override
    public void onToast(String msg) {
        CommonUtils.showToast(mContext, msg);
    }
}
