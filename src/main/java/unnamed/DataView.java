package unnamed;

import java.util.List;

/**
 * View contract. T is whatever getOrderItems returns, while showList always takes CartItemBean items.
 */
public interface DataView<T> {

    T getOrderItems();

    void showList(List<CartItemBean> data);

    void setMessage(String msg);
}
