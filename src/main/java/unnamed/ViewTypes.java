package unnamed;

import java.util.List;

/** A list view that takes its rows whole (showItems) and shows its empty view (showEmpty). */
public interface ViewTypes {

    interface View2 extends SearchResultView {

        void showItems(List items);

        void showEmpty(String message);
    }
}
