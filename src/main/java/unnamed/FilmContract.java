package unnamed;

import java.util.List;

/**
 * A film list (on show or coming) as FilmListPresenter drives it.
 */
public interface FilmContract {
    interface View extends SearchResultView {
        /** "1" films on show; other values films to come. */
        String getType();

        String getCityId();

        void onFilmsRefreshed(FilmList filmList);

        void onFilmsLoaded(FilmList filmList);

        List<FilmInfo> getItems();

        int getHeaderCount();

        void onLoginRequired();
    }
}
