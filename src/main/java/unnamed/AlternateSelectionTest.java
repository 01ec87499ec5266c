/*
 * Fills the view's suggestion and history lists with ten two-argument MessageItem entries each;
 * their boolean flags alternate in opposite phase between the two lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AlternateSelectionTest extends ListPresenter<SelectionContract.View2> {
    
    @Override
    public void refreshView() {
        List<MessageItem> listBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // i%2==0 is true for i = 0, 2, 4, 6, 8, so suggestions are flagged at even positions
            // and history (loadData) at odd ones.
            MessageItem element = new MessageItem(2, i%2==0);
            listBeans.add(i, element);
        }
        mvpView.showSuggestions(listBeans);
    }
    
    @Override
    public void loadData() {
        List<MessageItem> listBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MessageItem element = new MessageItem(2, i%2!=0);
            listBeans.add(i, element);
        }
        mvpView.showHistory(listBeans);
    }
}
