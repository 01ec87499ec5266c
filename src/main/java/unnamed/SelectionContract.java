package unnamed;

import java.util.List;

/**
 * 精选首页: the list of selection items and, above it, the activities.
 */
public interface SelectionContract {

    interface ActivityView extends SearchResultView {

        void showActivities(List<ActItem> acts);
    }

    /** A list view of message items (AlternateSelectionTest's). */
    interface View2 extends SearchResultView {
    }
}
