/*
 * Recycler adapter over ItemBean items whose only own logic is building a ParityViewHolder for
 * every view type.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class ParityListAdapter extends BaseRecyclerAdapter<ItemBean> {
    public ParityListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParityViewHolder(parent);
    }
}
