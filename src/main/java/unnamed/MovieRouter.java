package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.product.movie.MovieFilmDetailActivity;
import com.valtelin.huifenxiang.product.movie.MovieListActivity;
import com.valtelin.huifenxiang.product.movie.MovieOrderDetailActivity;
import com.valtelin.huifenxiang.product.movie.search.cinemaandfilm.MovieSearchResultFragment;

/**
 * The movie type's router: a film's detail (the film list for no film), a movie order's detail and the movie
 * search results (films and cinemas).
 */
public class MovieRouter implements Product2 {
    @Override
    public void open(Context context, String detailId) {
        // An empty id opens the film list; the film detail is started from an activity only.
        if (TextUtils.isEmpty(detailId)) {
            MovieListActivity.show(context);
        } else if (context instanceof Activity) {
            MovieFilmDetailActivity.start((Activity) context, detailId);
        }
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        MovieOrderDetailActivity.start(context, orderNo);
    }

    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        return MovieSearchResultFragment.newInstance(keyword);
    }

    @Override
    public String getDisplayName() {
        return "电影";
    }
}
