/*
 * Callback pair reporting when a LifecycleListener target becomes selected or deselected.
 */
package unnamed;

public interface SelectionListener3 {
    void onItemSelected(LifecycleListener target);

    void onItemDeselected(LifecycleListener target);

}
