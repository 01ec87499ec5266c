package unnamed;

import java.util.List;

/**
 * The cart list screen as CartPresenter and CartPresenter3 drive it.
 */
public interface ListContract {

    interface View2 extends SearchResultView {
        List<CartItemBean> getItems();

        /** Takes the entry out of the list. */
        void addItem(CartItemBean cartItemBean);

        /** Redraws the entry's row. */
        void removeItem(CartItemBean cartItemBean);

        void notifyDataSetChanged();

        boolean isLogin();

        /** The cart's contents changed. */
        void hideLoading2();

        void updateItem(BaseResponse response, CartRequest2 cartRequestCode);

        /** True while the cart holds nothing. */
        boolean isSelectAll2();

        /** The cart's count changed on the server. */
        void showEmpty();

        void showMessage(String message, CartItemBean cartItemBean, int oldCount);

        void updateCount(CartItemBean cartItemBean, int count);

        /** True in edit mode. */
        boolean isSelectAll();
    }
}
