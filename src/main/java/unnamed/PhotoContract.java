/*
 * Declares the calls a photo list view must answer: the film id, a title, separate first-page and
 * next-page results and errors, and the photos shown.
 */
package unnamed;

import java.util.List;

/**
 * A film's stage photo list as PhotoListPresenter drives it.
 */
public interface PhotoContract {
    interface PhotoView extends SearchResultView {
        String getFilmId();

        void setPhotoTitle(String title);

        void showRefreshData(List<FilmPicture> pictures);

        void showRefreshError(String msg);

        void showLoadMoreData(List<FilmPicture> pictures);

        void showLoadMoreError(String msg);

        List<FilmPicture> getPhotos();
    }
}
