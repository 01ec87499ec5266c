package unnamed;

import java.util.List;

/** A list view that replaces its rows (showItems) or appends a page (appendItems). */
public interface MessageListContract {

    interface View2 extends SearchResultView {

        void showItems(List items);

        void appendItems(List items);
    }
}
