/*
 * Callback pair notified when something is shown or hidden.
 */
package unnamed;

public interface StateListener {
    void onShow();

    void onHide();
}
