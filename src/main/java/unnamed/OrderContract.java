package unnamed;

public interface OrderContract {
  /**
   * View side of the order screen; also supplies the request token.
   */
  interface OrderView extends LoadingView {

    void showDetail(OrderDetail order);

    void showBaseResponse(BaseResponse response);


    String getOrderNo();

    void setOrderNo(String orderNo);

    String getToken();
  }

  /**
   * The interest order detail (CareOrderDetailActivity) as DetailPresenter2 drives it: OrderView's
   * calls with the interest order (order_detail) in place of the cart's.
   */
  interface InterestOrderView extends LoadingView {

    void showDetail(InterestDetail order);

    void showBaseResponse(BaseResponse response);

    String getOrderNo();

    void setOrderNo(String orderNo);

    String getToken();
  }

  /**
   * The coupon and red-packet rows of an order (DiscountView).
   */
  interface View2 extends LoadingView {

    void showAddress(String address);

    void showStatus(String status);

    void showMessage(String message);

    void showPhone(String phone);

    void showEmpty();

    void showToast(String message);

    void showContent();

    void showRedPacketLoading();

    void onDiscountsReloaded();
  }
}
