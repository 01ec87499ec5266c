/*
 * Recycler adapter for Interest items that builds a HotInterestViewHolder for every view type.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class ItemAdapter3 extends BaseRecyclerAdapter<Interest> {
    public ItemAdapter3(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotInterestViewHolder(parent);
    }
}
