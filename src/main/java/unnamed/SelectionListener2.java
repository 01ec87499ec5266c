/*
 * Callback receiving either a selection event or a cancellation event.
 */
package unnamed;

public interface SelectionListener2 {
	void onSelected(SelectEvent selectEvent);

	void onCancelled(CancelEvent cancelEvent);
}
