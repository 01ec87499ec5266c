package unnamed;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.product.movie.view.MovieShowsTabView;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The cinema screen: loads the cinema with its films, then the shows of the chosen film and day.
 * Opened for a film and a day (filmId, date), it starts on them.
 */
public class MovieCinemaPresenter extends BasePresenter<ProductView.ProductListView> {
    /** Shows that start within this many minutes are not sold. */
    private static final int MIN_MINUTES = 30;

    private final DetailApi model = new MovieRepository();
    private String filmId;
    private String date;
    private CinemaInfo cinemaInfo;
    private FilmInfo filmInfo;
    private int selectedFilm = -1;
    private int selectedDate;
    /** Local clock minus the server's, in milliseconds. */
    private long timeOffset;

    public MovieCinemaPresenter(String filmId, String date) {
        this.filmId = filmId;
        this.date = date;
    }

    public void loadData() {
        model.loadCinema(mvpView.getKeyword(), new ResultObserver<CinemaInfo>() {
            @Override
            public void onNext(CinemaInfo bean) {
                if (isViewAttached()) {
                    showCinema(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showLoadError(e.getMessage());
                }
            }
        });
    }

    private void showCinema(CinemaInfo bean) {
        cinemaInfo = bean;
        timeOffset = System.currentTimeMillis() - bean.getTimestamp();
        List<FilmInfo> films = bean.getFilmList();
        if (films == null || films.isEmpty()) {
            mvpView.showEmptyView();
            return;
        }
        int film = 0;
        for (int i = 0; filmId != null && i < films.size(); i++) {
            if (filmId.equals(films.get(i).getFilmid())) {
                film = i;
            }
        }
        int day = 0;
        List<FilmDate> dates = films.get(film).getDatelist();
        for (int i = 0; date != null && dates != null && i < dates.size(); i++) {
            if (date.equals(dates.get(i).getDateStr())) {
                day = i;
            }
        }
        mvpView.refreshCinemaInfo();
        mvpView.showBanners(films);
        mvpView.showPage(film);
        loadShows(film, day);
        mvpView.hideLoading();
    }

    /**
     * Shows film filmPos on its day dateIndex; -1 (a cinema without films) shows no shows. The
     * first day's shows came with the cinema; other days are asked for.
     */
    public void loadShows(final int filmPos, final int dateIndex) {
        if (filmPos < 0 || cinemaInfo == null || cinemaInfo.getFilmList() == null) {
            filmInfo = null;
            mvpView.showCategories(null, "");
            return;
        }
        boolean newFilm = filmPos != selectedFilm;
        selectedFilm = filmPos;
        selectedDate = dateIndex;
        filmInfo = cinemaInfo.getFilmList().get(filmPos);
        if (newFilm) {
            mvpView.showTitle(filmInfo.getType() + " | " + filmInfo.getDuration() + "分钟");
            mvpView.showProducts(filmInfo.getDatelist());
            mvpView.setTabListener(new MovieShowsTabView.TabListener() {
                @Override
                public void onTabSelected(int selected) {
                    loadShows(filmPos, selected);
                }
            });
        }
        mvpView.setTabPosition(dateIndex);
        final FilmDate day = filmInfo.getDatelist().get(dateIndex);
        if (dateIndex == 0) {
            mvpView.showCategories(filmInfo.getShowlist(), day.getTitle());
            return;
        }
        if (day.getDateStr() == null) {
            mvpView.showCategories(null, "");
            return;
        }
        final FilmInfo film = filmInfo;
        model.loadShows(getKeywordId(), film.getFilmid(), day.getDateStr(), new ResultObserver<ShowListData>() {
            @Override
            public void onNext(ShowListData data) {
                if (isViewAttached() && film == filmInfo && selectedDate == dateIndex) {
                    mvpView.showCategories(data.getShowList(), day.getTitle());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }
        });
    }

    private String getKeywordId() {
        return mvpView.getKeyword();
    }

    /** The next day of the chosen film, if it has one. */
    public void showNext() {
        if (filmInfo != null && selectedDate + 1 < filmInfo.getDatelist().size()
                && filmInfo.getDatelist().get(selectedDate + 1).getDateStr() != null) {
            loadShows(selectedFilm, selectedDate + 1);
        }
    }

    /**
     * A show can be booked when logged in (else the login opens) and when it starts at least
     * thirty minutes from the server's time (else it is marked off).
     */
    public boolean canSelect(MovieShow show) {
        if (!App.isLogin()) {
            mvpView.startLogin();
            return false;
        }
        long now = (System.currentTimeMillis() - timeOffset) / 1000;
        long begin = TimeUtils.parseTime(show.getShowDate() + " " + show.getBeginDate() + ":00");
        if ((begin - now) / 60 < MIN_MINUTES) {
            mvpView.onPurchaseSuccess(show);
            return false;
        }
        return true;
    }

    public void share(ModuleType type) {
        if (cinemaInfo == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(cinemaInfo.getCinemaName());
        oks.setText(cinemaInfo.getAddr());
        mvpView.share(oks);
    }

    public CinemaInfo getCinemaInfo() {
        return cinemaInfo;
    }

    public FilmInfo getFilmInfo() {
        return filmInfo;
    }

    public int getSelectedDateIndex() {
        return selectedDate;
    }
}
