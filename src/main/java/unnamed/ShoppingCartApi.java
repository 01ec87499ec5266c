package unnamed;

import java.util.List;
import java.util.Map;

public interface ShoppingCartApi {

    /**
     * Cart query callback: the token is read through getToken and replaced through setToken, and
     * the loaded order detail arrives through onError, a load failure through setToken.
     */
    interface Callback2 extends BaseView {

        /**
         * 查询购物车成功回调
         *
         * @param response 包含查询情况的数据实体对象
         */
        void onCartLoaded(BaseResponse response);

        /**
         * 设置购物车列表
         *
         * @param listItems 列表数据源
         */
        void setCartItems(Map<CouponStatus, List<Coupon>> listItems);

        /**
         * 获取订单号 (getUserId would clash with Context.getUserId of API 29+)
         *
         * @return 用于查询的订单号
         */
        String getOrderNo();

        /**
         * 为本次查询设置新的token
         *
         * @param token 新的token
         */
        void setToken(String token);

        /**
         * 收到订单详情回调 (ShopDetailPresenter.loadDetail)
         */
        void onError(InterestDetail detail);

        /**
         * 获取当前token
         *
         * @return 当前token
         */
        String getToken();
    }


}
