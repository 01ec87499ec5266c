/*
 * Supplies a recycler adapter for CinemaInfo items, where every row, whatever its view type, is
 * built as a CinemaHolder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.product.movie.CinemaHolder;

public class CinemaAdapter extends BaseRecyclerAdapter<CinemaInfo> {

    public CinemaAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder layout.
        return new CinemaHolder(parent);
    }
}
