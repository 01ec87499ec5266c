/*
 * Shows film search results for a keyword given at creation, pages through a repository search,
 * and lets the user open film details, list cinemas for a film, or toggle a want-to-watch mark.
 * onCreate fills the inherited searchParams from the arguments and the current city, and initView
 * starts the first load, so the arguments must already be set. Refresh and load-more share the
 * page field: refresh resets it to 1, and load-more increments it and steps it back on error.
 * Want-to-watch actions need a login and end by resetting the adapter's clicked view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.MovieCinemaByFilmActivity;
import com.valtelin.huifenxiang.product.movie.MovieFilmDetailActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

public class MovieSearchFragment extends SearchableListFragment<FilmInfo> implements FilmActionCallback,
        FilmAdapter.FilmActionListener {
    private DetailApi presenter;

    /**
     * Stores the keyword under "keyword", which onCreate reads back without a null check, so
     * instances should be built through this factory.
     */
    public static MovieSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        MovieSearchFragment fragment = new MovieSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Module type is sent as the ordinal of MOVIE as a string, so reordering the ModuleType
        // constants changes the value sent.
        searchParams.setModuleType(String.valueOf(ModuleType.MOVIE.ordinal()));
        searchParams.setSort("0");
        searchParams.setCityId(App.getCityId());
        searchParams.setKeyword(args.getString("keyword"));
        presenter = new MovieRepository();
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        showEmptyWithIcon(R.drawable.ic_null_film, R.string.empty_film);
        // The first page is requested as soon as the view is built, after the empty state has been
        // configured.
        onRefresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new FilmAdapter(activity, this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration2.Builder(getContext())
                .setDivider(getResources().getDrawable(R.drawable.ic_lr_15_white_divider)).setSize(1).build();
    }

    @Override
    public void onRefresh() {
        // The page is copied into searchParams before each request because the repository reads
        // the page from searchParams.
        page = 1;
        searchParams.setPage(page);
        presenter.searchFilms(searchParams, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleResult((SectionData) o);
            }

            public void handleResult(SectionData<FilmInfo> searchFuncBean) {
                // A response can arrive after the fragment is detached, so results are dropped
                // unless it is still added.
                if (isAdded()) {
                    if (searchFuncBean == null) {
                        showEmptyState("");
                    } else {
                        showSuggestions(searchFuncBean.getDatalist());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded())
                    showEmptyState(e.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; onError steps it back.
        ++page;
        searchParams.setPage(page);
        presenter.searchFilms(searchParams, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleResult((SectionData) o);
            }

            public void handleResult(SectionData<FilmInfo> searchFuncBean) {
                if (isAdded()) {
                    if (searchFuncBean == null) {
                        showMessage("");
                    } else {
                        showHistory(searchFuncBean.getDatalist());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Undoing the increment keeps a retry on the same page; for example, a failed page
                // 2 returns to 1, so the next load-more asks for page 2 again.
                if (page > 1)
                    --page;
                if (isAdded())
                    showMessage(e.getMessage());
            }
        });
    }

    /**
     * posttype "0" marks a film and "1" cancels the mark, as the two click handlers pass. Without
     * a login, only the login screen opens and no request is sent.
     */
    public void submitFilmAction(String mFilmId, String posttype) {
        if (!App.isLogin()) {
            openLogin();
        } else {
            showLoading();
            presenter.markWantToWatch(posttype, mFilmId, getCityId(), App.getToken(), new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse) o);
                }

                public void handleResponse(BaseResponse mBaseBean) {
                    // The loading indicator is hidden before the isAdded check, so it is dismissed
                    // even when the result is discarded.
                    hideLoading();
                    if (isAdded())
                        onActionResult(mBaseBean.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    if (isAdded())
                        showError(e.getMessage());
                }
            });
        }
    }

    public String getCityId() {
        return App.getCityId();
    }

    @Override
    public void onItemClicked(String filmId, String filmName) {
        MovieCinemaByFilmActivity.start(activity, filmId, filmName);
    }

    public void openLogin() {
        LoginActivity.startFromFragment(this);
    }

    @Override
    public void onWantLookClicked(String filmid) {
        submitFilmAction(filmid, String.valueOf("0"));
    }

    @Override
    public void onWantLookCancelClicked(String filmid) {
        submitFilmAction(filmid, String.valueOf("1"));
    }

    /**
     * The message is not shown; the clicked view is only reset when the adapter is the FilmAdapter
     * built by createAdapter.
     */
    public void onActionResult(String message) {
        if (getAdapter() instanceof FilmAdapter) {
            ((FilmAdapter) (getAdapter())).resetClickedView();
        }
    }

    @Override
    public void onItemClick(int position, FilmInfo data) {
        MovieFilmDetailActivity.start(activity, data.getFilmid());
    }
}
