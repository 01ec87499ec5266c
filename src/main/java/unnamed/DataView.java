package unnamed;

import java.util.List;

/**
 * View contract. T is whatever getData returns, while showList always takes CartItemBean items.
 */
public interface DataView<T> {

    T getData();

    void showList(List<CartItemBean> data);

    void showError7(String msg);
}
