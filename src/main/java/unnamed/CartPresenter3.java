/*
 * Presenter that changes selection state on the items held by a ListContract.View2 and then asks
 * the view to refresh. Each item is handled through the first entry of its SKU list, so an item
 * with an empty list throws IndexOutOfBoundsException. Each SKU has two flags: when
 * view.isSelectAll() is true the methods change the checked flag, otherwise they change the choice
 * flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartPresenter3 {

  private ListContract.View2 view;

  public CartPresenter3(ListContract.View2 view) {
    this.view = view;
  }

  /**
   * 取消所有商家的选择
   */
  public void unselectAll() {
    List<CartItemBean> cartItemBeanList = view.getItems();
    for (CartItemBean cartItemBean : cartItemBeanList) {
      // Clears only the checked flag and does not call notifyDataSetChanged.
      cartItemBean.getSkuList().get(0).setChecked(false);
    }
  }

  /**
   * 商家全选或者取消 全选表示当前具体产品的选用（选择或者未选择)
   */
  public void selectAll(boolean choice) {
    List<CartItemBean> cartItemBeanList = view.getItems();
    for (CartItemBean cartItemBean : cartItemBeanList) {
      CartSkuBean cartSkuBean = cartItemBean.getSkuList().get(0);
      boolean isSelectAll = view.isSelectAll();

      if (isSelectAll) {
        cartSkuBean.setChecked(choice);
      } else {
        cartSkuBean.setChoice(choice);
      }
    }

    view.notifyDataSetChanged();
  }

  //全选
  public void setCategoryChoice(CartItemBean categorySelect,boolean choice) {
    if (categorySelect != null) {

      List<CartItemBean> cartItemBeanList = view.getItems();
      for (int i = 0; i < cartItemBeanList.size(); i++) {
        CartItemBean cartItemBean = cartItemBeanList.get(i);
        // Matches by funcType, so every item sharing the given item's type is changed, not only
        // that item.
        if (cartItemBean.getFuncType() == categorySelect.getFuncType()) {
          if (view.isSelectAll()) {
            cartItemBean.getSkuList().get(0).setChecked(choice);
          } else {
            cartItemBean.getSkuList().get(0).setChoice(choice);
          }
        }
      }

      view.notifyDataSetChanged();
    }
  }

  //切换商家的选用状态
  public void toggleChoice(CartItemBean cartItemBean) {
    if (cartItemBean != null) {
      if (view.isSelectAll()) {
        cartItemBean.getSkuList().get(0).setChecked(!(cartItemBean.getSkuList().get(0).isChecked()));
      } else {
        cartItemBean.getSkuList().get(0).setChoice(!(cartItemBean.getSkuList().get(0).isChoice()));
      }

      // After the flag is flipped, the item is passed to view.removeItem, and no refresh is
      // requested here.
      view.removeItem(cartItemBean);
    }
  }

  //删除
  public void deleteChecked() {
    // Iterates over a copy of the view's list, so calls back into the view during the loop don't
    // disturb the iteration.
    Iterator<CartItemBean> iterator = new ArrayList<>(view.getItems()).iterator();
    while (iterator.hasNext()) {
      CartItemBean cartItemBean = iterator.next();
      CartSkuBean cartSkuBean = cartItemBean.getSkuList().get(0);
      if (cartSkuBean.isChecked()) {
        view.addItem(cartItemBean);
      }
    }

    view.hideLoading2();
    view.showEmpty();
    view.notifyDataSetChanged();
  }

  /**
   * 清除数据（这里用作同一list中删除对象item）
   *
   * @param item
   */
  public void removeItem(CartItemBean item) {
    if (item != null) {
      view.addItem(item);
      view.hideLoading2();
      view.showEmpty();
      view.notifyDataSetChanged();
    }
  }

  public List<CartItemBean> getChoiceItems() {
    List<CartItemBean> cartItemBeanList = view.getItems();
    List<CartItemBean> choiceItemBeenList = new ArrayList<>();
    CartItemBean choiceItemBean =null;
    // -1 marks that no group exists yet. An item whose funcType is itself -1 therefore starts a
    // fresh group every time.
    int funcType = -1;
    for (CartItemBean cartItemBean : cartItemBeanList) {

      // Groups only consecutive runs of the same funcType: types 1,1,2,1 give three groups (1, 2,
      // 1). A group is created even if none of its SKUs is chosen, so it may hold an empty list.
      if (funcType == -1 || funcType != cartItemBean.getFuncType()) {
        funcType = cartItemBean.getFuncType();
        choiceItemBean = new CartItemBean();
        choiceItemBean.setSkuList(new ArrayList<>());
        choiceItemBean.setFuncName(cartItemBean.getFuncName());
        choiceItemBean.setFuncIcon(cartItemBean.getFuncIcon());
        choiceItemBean.setFuncUrl(cartItemBean.getFuncUrl());
        choiceItemBean.setFuncType(cartItemBean.getFuncType());
        choiceItemBean.setFuncDesc(cartItemBean.getFuncDesc());

        choiceItemBeenList.add(choiceItemBean);
      }

      if ((cartItemBean.getSkuList().get(0).isChoice())) {
        choiceItemBean.getSkuList().add(cartItemBean.getSkuList().get(0));
      }
    }

    return choiceItemBeenList;
  }
}
