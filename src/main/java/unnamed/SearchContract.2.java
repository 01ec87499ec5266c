package unnamed;

import java.util.List;

/**
 * Only groups the search view interface; it holds no logic.
 */
public interface SearchContract {
    interface SearchView extends BaseView {
        void showProgress();

        void showItems(List<CityItem> data);

        void showHistory(List<String> tag);

        void clearHistory();

        String getQuery();

        void openItem(ModuleType moduleType, int position);
    }
}
