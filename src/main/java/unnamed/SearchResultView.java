/*
 * Callbacks a search screen implements to show messages, history, suggestions and the empty state.
 */
package unnamed;

import java.util.Collection;

public interface SearchResultView extends LoadingView {

    void showMessage(String message);

    void showHistory(Collection history);

    void showSuggestions(Collection suggestions);

    void showEmptyState(String query);

}
