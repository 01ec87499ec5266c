/*
 * Recycler adapter for ProductItem rows; it builds a new ProductViewHolder on the parent for every
 * view type.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class ItemAdapter extends BaseRecyclerAdapter<ProductItem> {
    public ItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(parent);
    }
}
