package unnamed;

import java.util.List;
import java.util.Map;

public interface ShoppingCartApi {

    /**
     * Cart query callback: the token is read through getToken and replaced through setToken, and
     * failures arrive through onError instead of onCartLoaded.
     */
    interface Callback2 extends BaseCallback {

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
         * 获取用户id
         *
         * @return 用于查询的用户id
         */
        String getUserId();

        /**
         * 为本次查询设置新的token
         *
         * @param token 新的token
         */
        void setToken(String token);

        /**
         * 收到错误回调
         */
        void onError(ApiException exception);

        /**
         * 获取当前token
         *
         * @return 当前token
         */
        String getToken();
    }


}
