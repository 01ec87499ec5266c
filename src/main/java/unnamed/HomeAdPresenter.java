/*
 * Keeps the latest home-page content and pushes its banners, programs, hot films and activities
 * into the view. The content and the view can arrive in either order: setAds stores the content
 * and renders only if a view is attached, and attachView renders whatever was stored before. The
 * getters map a list position back to the stored item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HomeAdPresenter extends BasePresenter<HomeContract.View> {
    private HomeContent ads;

    @Override public void attachView(HomeContract.View mvpView) {
        super.attachView(mvpView);
        if (ads != null) {
            renderAds(ads);
        }
    }

    public void setAds(HomeContent ads) {
        this.ads = ads;
        if (isViewAttached()) {
            renderAds(ads);
        }
    }

    private void renderAds(HomeContent response) {
        showBanners(response.getAdList());
        mvpView.setPrograms(response.getProgramList());
        showHotMovies(response.getFilmList());
        mvpView.setActivities(response.getActList());
    }

    /**
     * Banners are reduced to their picture URLs. A null list gives the view null, but an empty
     * list gives it an empty list.
     */
    private void showBanners(List<HomeFunction> adList) {
        if (adList != null) {
            List<String> list = new ArrayList<>();
            for (HomeFunction bean : adList) {
                list.add(bean.getPic());
            }
            mvpView.setBannerUrls(list);
        } else {
            mvpView.setBannerUrls(null);
        }
    }

    private void showHotMovies(List<FilmItem> hotMovieList) {
        // Unlike banners, an empty film list is treated like a null one, so the view gets null in
        // both cases. Each film becomes a CoverItem that holds only its cover and name.
        if (hotMovieList != null && hotMovieList.size() != 0) {
            List<CoverItem> hots = new ArrayList<>();
            for (FilmItem hotMovieBean : hotMovieList) {
                CoverItem adBean = new CoverItem();
                adBean.setCover(hotMovieBean.getCover());
                adBean.setName(hotMovieBean.getName());
                hots.add(adBean);
            }
            mvpView.setHotTypeAds(hots);
        } else {
            mvpView.setHotTypeAds(null);
        }
    }

    /**
     * Returns null when there is no content or banner list, or when the position is past the end.
     * For example, with three banners, position 3 gives null.
     */
    public HomeFunction getBanner(int position) {
        return ads != null && ads.getAdList() != null && ads.getAdList().size() != 0 && position < ads.getAdList().size() ? ads.getAdList().get(position) : null;
    }

    public FilmItem getHotMovie(int position) {
        return ads != null && ads.getFilmList() != null && ads.getFilmList().size() != 0 && position < ads.getFilmList().size() ? ads.getFilmList().get(position) : null;
    }
}
