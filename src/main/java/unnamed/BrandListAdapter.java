/*
 * Adapter for Brand items in which every view type is created as a BrandListHolder on the parent;
 * all other behavior is inherited.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.product.brand.BrandListHolder;

public class BrandListAdapter extends BaseRecyclerAdapter<Brand> {

    public BrandListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandListHolder(parent);
    }
}
