package unnamed;

/**
 * 精选首页: the list of selection items and, above it, the home header (all_ads).
 */
public interface SelectionContract {

    interface ActivityView extends SearchResultView {

        void showAds(HomeContent ads);
    }

    /** A list view of message items (AlternateSelectionTest's). */
    interface View2 extends SearchResultView {
    }
}
