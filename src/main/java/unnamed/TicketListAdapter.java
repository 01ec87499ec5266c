/*
 * Recycler adapter over Product4 items that builds a TicketListHolder for every row, whatever the
 * view type.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.product.ticket.TicketListHolder;

public class TicketListAdapter extends BaseRecyclerAdapter<Product4> {

    public TicketListAdapter(final Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(final ViewGroup parent, final int viewType) {
        return new TicketListHolder(parent);
    }
}
