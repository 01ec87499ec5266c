/*
 * Contract for binding an empty-state view to a listener, title and message.
 */
package unnamed;

import android.view.View;

public interface EmptyViewController {
    void setEmptyView(View emptyView);

    void bind(AddressListener listener, String title, String message);

    String getDate();

    String getMessage();

    boolean isOther();
}
