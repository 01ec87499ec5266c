/*
 * Fills the view with fixed test data: refreshing shows ten identical MessageItem(1) entries, and
 * loading more passes null to showHistory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MockListPresenter extends ListPresenter<MessageContract.View2> {

    @Override
    public void refreshView() {
        List<MessageItem> listBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            listBeans.add(new MessageItem(1));

        }
        mvpView.showSuggestions(listBeans);
    }

    @Override
    public void loadData() {
        mvpView.showHistory(null);
    }
}
