package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.product.movie.MovieFilmDetailActivity;
import com.valtelin.huifenxiang.product.movie.MovieOrderDetailActivity;

/**
 * The movie type's router: a film's detail, a movie order's detail and the movie search list.
 */
public class MovieRouter implements Product2 {
    @Override
    public void open(Context context, String detailId) {
        // The film detail is started from an activity only.
        if (context instanceof Activity && !TextUtils.isEmpty(detailId)) {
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
        return MovieSearchFragment.newInstance(keyword);
    }

    @Override
    public String getDisplayName() {
        return "电影";
    }
}
