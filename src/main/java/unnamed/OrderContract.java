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
}
