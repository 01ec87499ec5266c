package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.product.jd.JDListHolder;

/**
 * The JD goods grid: one JDListHolder per Brand row.
 */
public class JDListAdapter extends BaseRecyclerAdapter<Brand> {

    public JDListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JDListHolder(parent);
    }
}
