/*
 * On refresh shows ten MessageItem objects built with 0; on load shows the empty state with a null
 * argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BeanListTask extends ListPresenter<ViewTypes.View2> {

  @Override
  public void refreshView() {

    List<MessageItem> listBeans = new ArrayList<>();

    for (int i=0; i < 10; i++) {
      listBeans.add(new MessageItem(0));
    }

    mvpView.showItems(listBeans);
  }

  @Override
  public void loadData() {

    mvpView.showEmpty(null);
  }
}
