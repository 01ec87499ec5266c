package unnamed;

import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.cart.CartBaseFragment;

/**
 * The cart opened as a page from the Mine tab: the same cart CartActivity shows, loaded when the page opens.
 */
public class CartFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ((CartBaseFragment) getChildFragmentManager().findFragmentById(R.id.fragment_cart)).loadCart();
    }
}
