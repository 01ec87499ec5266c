package unnamed;

import android.view.View;

/**
 * Interface definition for interaction with the views
 */
public interface ViewActionListener {

    /**
     * Tell the {@link ViewActionListener} that a view is being tapped.
     * @param view The view to be tapped.
     */
    void onViewTapped(View view);

    /**
     * Tell the {@link ViewActionListener} that a view is being pressed.
     * @param view The view to be pressed.
     */
    void onViewPressed(View view);

    /**
     * Tell the {@link ViewActionListener} that a view is being selected.
     * @param view The view to be selected.
     */
    void onViewSelected(View view);

    /**
     * Tell the {@link ViewActionListener} that a view has changed.
     * @param view The view that has changed.
     */
    void onViewChanged(View view);

}
