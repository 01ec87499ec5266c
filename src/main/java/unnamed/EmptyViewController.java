package unnamed;

import android.view.View;

public interface EmptyViewController {
    void setEmptyView(View emptyView);

    void bind(AddressListener listener, String title, String message);

    String getTitle();

    String getMessage();

    boolean isOther();
}
