/*
 * Keeps a cart screen in step with the server. Public actions build a CartRequest for the
 * repository and pair it with a CartRequest2 code. The view receives that code with the response
 * only after the server accepts the change. The local cart model is created by init, and cartBean
 * is filled by refreshView. handleRequest, refresh and getCartItems need the model, and
 * createCartBean needs cartBean. Every callback checks again that the view is still attached
 * before it touches it.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.List;

/**
 * Cart presenter. Server changes go through sendUpdate. On success the view gets a CartRequest2
 * and hands it back to handleRequest, which applies the matching change to the local cart model.
 */
public class CartPresenter extends ListPresenter<ListContract.View2> {

    /**
     * Built only in init and only while a view is attached; until then it is null, so init must
     * run before handleRequest, refresh or getCartItems.
     */
    private CartPresenter3 cartModel;
    private MovieSubscriptionApi cartRepository = new CartDataSource();

    public void init() {
        if (isViewAttached()) {
            cartModel = new CartPresenter3(mvpView);
        }
    }

    /**
     * Last cart loaded by refreshView; createCartBean reads its delivery range and remark, so it
     * must not run before a successful load.
     */
    private OrderDetail cartBean;

    /**
     * Copies delivery range and remark from the loaded cart but replaces the item list with only
     * the items the model reports as chosen.
     */
    public OrderDetail createCartBean() {
        OrderDetail bean = new OrderDetail();
        bean.setDelirange(cartBean.getDelirange());
        bean.setRemark(cartBean.getRemark());
        bean.setParas(getCartItems());
        return bean;
    }

    public void refresh() {
        if (isViewAttached()) {
            cartModel.unselectAll();
        }
    }

    public List<CartItemBean> getCartItems() {
        return cartModel.getChoiceItems();
    }

    @Override
    public void loadData() {

    }

    // Applies the local change that belongs to the given request code
    public void handleRequest(CartRequest2 cartRequestCode) {
        if (isViewAttached()) {
            // Codes match the CartRequest2 values built by the public actions below: 1 delete one
            // item, 2 delete checked, 3 toggle one item, 4 set a category, 5 set all; any other
            // code leaves the model untouched.
            switch (cartRequestCode.getRequestCode()) {
                case 1:
                    deleteItem(cartRequestCode.getCartItemBean());
                    break;

                case 2:
                    clearSelected();
                    break;

                case 3:
                    chooseItem(cartRequestCode.getCartItemBean());
                    break;

                case 4:
                    setCategorySelected(cartRequestCode.getCartItemBean(), cartRequestCode.isChoice());
                    break;

                case 5:
                    applyAllSelected(cartRequestCode.isChoice());
                    break;
            }
        }
    }

    private void applyAllSelected(boolean choice) {
        cartModel.selectAll(choice);
    }

    private void setCategorySelected(CartItemBean categoryItem, boolean isChecked) {
        cartModel.setCategoryChoice(categoryItem, isChecked);
    }

    private void deleteItem(CartItemBean cartItemBean) {
        cartModel.removeItem(cartItemBean);
    }

    private void clearSelected() {
        cartModel.deleteChecked();
    }

    private void chooseItem(CartItemBean cartItemBean) {
        cartModel.toggleChoice(cartItemBean);
    }

    public void addItem(CartItemBean cartItemBean) {
        // Sends a delete for the cart id of the item's first SKU; on success code 1 makes
        // handleRequest remove the item from the local model.
        sendUpdate(CartRequest.createDelete(cartItemBean.getSkus().get(0).getCartId()),
                new CartRequest2(1, cartItemBean));
    }

    public void clearCart() {
        // Deletes every checked item the view lists; code 2 then makes the model drop its checked
        // items.
        sendUpdate(CartRequest.createDeleteChecked(mvpView.getItems()), new CartRequest2(2));
    }

    public void toggleItemSelect(CartItemBean itemBean) {
        if (isViewAttached()) {
            CartSkuBean cartSkuBean = itemBean.getSkus().get(0);
            // When the view reports isSelectAll, no server call is made and the code goes straight
            // to the view with a null response; otherwise the first SKU's choice is inverted, e.g.
            // a chosen SKU is sent as unchosen.
            if (mvpView.isSelectAll()) {
                mvpView.updateItem(null, new CartRequest2(3, itemBean));
            } else {
                sendUpdate(CartRequest.createChangeStatus(cartSkuBean.getCartId(), !cartSkuBean.isChoice()),
                        new CartRequest2(3, itemBean));
            }
        }
    }

    public void setItemSelected(CartItemBean cartItemBean, boolean choice) {
        if (isViewAttached()) {
            // Same split as toggleItemSelect; on the server path all view items of the given
            // item's type are set to choice.
            if (mvpView.isSelectAll()) {
                mvpView.updateItem(null, new CartRequest2(4, cartItemBean, choice));
            } else {
                sendUpdate(CartRequest.createChangeStatusByType(mvpView.getItems(), choice, cartItemBean.getType()),
                        new CartRequest2(4, cartItemBean, choice));
            }
        }

    }

    public void selectAll(boolean isSelect) {
        // Nothing happens at all while isSelectAll2 is true.
        if (isViewAttached() && !mvpView.isSelectAll2()) {
            if (mvpView.isSelectAll()) {
                mvpView.updateItem(null, new CartRequest2(5, isSelect));
            } else {
                sendUpdate(CartRequest.createChangeStatus(mvpView.getItems(), isSelect),
                        new CartRequest2(5, isSelect));
            }
        }
    }

    private void sendUpdate(CartRequest updateBody, final CartRequest2 cartRequestCode) {
        // Does nothing, and shows no loading, unless a view is attached and the user is logged in.
        // The caller's CartRequest2 is captured and handed to the view with the response, so the
        // local change is applied only after the server accepts it.
        if (isViewAttached() && mvpView.isLogin()) {
            mvpView.showLoading();

            cartRepository.updateCart(updateBody, new ResultObserver<BaseResponse>() {
                @Override
                public void onNext(BaseResponse o) {
                    onSuccess(o);
                }

                public void onSuccess(final BaseResponse paginationData) {
                    // The view may have detached while the request ran, so it is checked again
                    // before use.
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        mvpView.updateItem(paginationData, cartRequestCode);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        mvpView.showError(e.getMessage());
                    }
                }
            });
        }
    }

    public void changeCount(final CartItemBean cartItemBean, final int count, final int oldCount) {
        if (isViewAttached() && mvpView.isLogin()) {
            mvpView.showLoading();

            // oldCount is captured so that on error the view is given the count to restore.
            cartRepository.changeNum(App.getToken(), cartItemBean.getSkus().get(0).getCartId(), count, new ResultObserver<BaseResponse>() {
                @Override
                public void onNext(BaseResponse o) {
                    onSuccess(o);
                }

                public void onSuccess(final BaseResponse response) {
                    if (isViewAttached()) {
                        mvpView.showEmpty();
                        mvpView.hideLoading();
                        mvpView.updateCount(cartItemBean, count);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        mvpView.showMessage(e.getMessage(), cartItemBean, oldCount);
                    }
                }
            });
        }
    }


    @Override
    public void refreshView() {
        if (isViewAttached() && mvpView.isLogin()) {
            cartRepository.getCartList(App.getToken(), new ResultObserver<OrderDetail>() {
                @Override
                public void onNext(OrderDetail o) {
                    onLoaded(o);
                }

                public void onLoaded(final OrderDetail cartBean) {
                    if (isViewAttached()) {
                        // Stored for createCartBean; the view itself is only given the item list.
                        CartPresenter.this.cartBean = cartBean;
                        mvpView.hideLoading();
                        mvpView.showSuggestions(cartBean.getParas());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        // A load failure shows the empty state with the error text instead of an
                        // error message.
                        mvpView.showEmptyState(e.getMessage());
                        mvpView.hideLoading();
                    }
                }
            });
        }
    }
}
