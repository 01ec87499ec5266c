package unnamed;

import com.valtelin.huifenxiang.product.movie.view.MovieShowsTabView;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The cinema screen (its films as covers, a film's dates and shows) as MovieCinemaPresenter drives it.
 */
public interface ProductView {
    interface ProductListView extends ActivityView {
        /** The cinema's id. */
        String getKeyword();

        void share(OnekeyShare oks);

        /** The cinema's name, score and address (the presenter's getCinemaInfo). */
        void refreshCinemaInfo();

        /** The cinema shows no film. */
        void showEmptyView();

        void showBanners(List<FilmInfo> filmList);

        void showLoadError(String msg);

        /** The shows of the chosen film and day; msg names the day when there are none. */
        void showCategories(List<MovieShow> list, String msg);

        void setTabPosition(int selectDate);

        /** The chosen film's show days. */
        void showProducts(List<FilmDate> list);

        void showPage(int pos);

        /** The chosen film's type line. */
        void showTitle(String typeStr);

        void setTabListener(MovieShowsTabView.TabListener listener);

        void startLogin();

        /** The show starts too soon to be booked. */
        void onPurchaseSuccess(MovieShow bean);
    }
}
