package unnamed;

import java.util.List;

/**
 * Only groups the search view interfaces; it holds no logic.
 */
public interface SearchContract {

    /**
     * Adds nothing to SearchResultView; it names the view type for search.
     */
    interface View2 extends SearchResultView {

    }

    interface SearchView extends BaseView {
        void showProgress();

        void showItems(List<CityItem> data);

        void showHistory(List<String> tag);

        void clearHistory();

        String getQuery();

        void openItem(ModuleType moduleType, int position);
    }
}
