/*
 * Common base for adapter rows: takes a given view or an inflated layout, offers an empty setData
 * for subclasses to override, and provides typed view lookup.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row of BaseRecyclerAdapter: built from a layout or a view, bound through setData.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        // Inflates against the parent to get its layout params but does not attach, because
        // RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        // Unchecked cast: the caller's variable type must match the actual view, or the assignment
        // fails with ClassCastException. An id not in the row gives null.
        return (T) itemView.findViewById(id);
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        return findView(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
