/*
 * Contract for order operations, scoped by a category or type code. Every result goes to the rx
 * Subscriber passed in rather than to a return value, so callers get data only through that
 * subscriber.
 */
package unnamed;

import rx.Subscriber;

public interface OrderApi {
    /**
     * 获取订单列表
     *
     * @param pageNum    页码
     * @param pageSize   一页总数
     * @param subscriber 请求订阅器
     */
    void getOrderList(String catecode, String filter, int pageNum, int pageSize, Subscriber subscriber);

    /**
     * 获取订单数统计
     */
    void getOrderCount(String catecode, Subscriber subscriber);

    /**
     * 取消订单操作
     */
    void refundOrder(String catecode, String orderno, String reason, int refundStatus, String remark, Subscriber subscriber);

    /**
     * 订单状态更新
     */
    void getOrderDetail(String catecode, String orderno, Subscriber subscriber);

    /**
     * 服务订单列表
     */
    void getOrderPage(String typeCode, String keyword, int pageNum, Subscriber subscriber);

    /**
     * 获取订单类型
     */
    void getOrderStatus(Subscriber subscriber);
}
