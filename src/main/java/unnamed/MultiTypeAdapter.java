/*
 * Builds every selection row with a ProductViewHolder, whatever its view type, so all
 * SelectionItems share one layout and one binding.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The selection home rows: one ProductViewHolder per SelectionItem.
 */
public class MultiTypeAdapter extends BaseRecyclerAdapter<SelectionItem> {

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder.
        return new ProductViewHolder(parent);
    }
}
