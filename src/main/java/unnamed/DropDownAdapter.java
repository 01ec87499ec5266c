package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike getView, getDropDownView takes no position, so it yields one view for the drop-down as a
 * whole; the observer pair lets a host follow data changes.
 */
public interface DropDownAdapter {

    /**
     * Get the count of items in the adapter.
     *
     * @return count of items.
     */
    int getCount();

    /**
     * Get a View that displays the data at the specified position in
     * the data set.
     *
     * @param position    The position of the item within the adapter's data set.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    View getView(int position, View convertView, ViewGroup parent);

    /**
     * Get the View shown for the drop-down itself.
     */
    View getDropDownView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
