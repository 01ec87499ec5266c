/*
 * Supplies ten identical items built with the argument 3: refreshView replaces the shown list,
 * while loadData appends ten more, so repeated loads grow the list by ten each time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderListPresenter extends ListPresenter<MessageListContract.View2> {

    @Override
    public void refreshView() {
        List<MessageItem> listBeans = new ArrayList<>();
        for (int i = 0; i<10; i++){
            listBeans.add(new MessageItem(3));
        }
        mvpView.showItems(listBeans);
    }

    @Override
    public void loadData() {
        List<MessageItem> listBeans = new ArrayList<>();
        for (int i = 0; i<10; i++){
            listBeans.add(new MessageItem(3));
        }
        mvpView.appendItems(listBeans);
    }
}
