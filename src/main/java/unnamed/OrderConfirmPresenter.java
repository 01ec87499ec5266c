/*
 * Loads a ticket order's detail using the view's token and account, then binds it to the view: the
 * amount when payable, a title and price summary, a traveler list extended with contact, remark
 * and invoice rows, and the order and pay-result data. The loaded bean is kept in orderBean, which
 * getOrderBean and buildOrderRequest read, so both depend on a successful loadOrder. submitOrder
 * sends account and token through cancelOrder and passes the response to showBrand. Each callback
 * checks isViewAttached before touching mvpView.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.ServerException;

public class OrderConfirmPresenter extends BasePresenter<Contract3.ContractView> {

    private OrderDataSource orderModel;
    private FilmApi submitModel;
    private OrderDetailBean orderBean;

    public OrderConfirmPresenter() {
        if (orderModel == null)
            orderModel = new TicketRepositoryImpl();
        submitModel = new OrderApiImpl();
    }

    public void loadOrder() {
        orderModel.getTicketOrderDetail(mvpView.getToken(), mvpView.getAccount(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleOrder((OrderDetailBean) o);
            }

            public void handleOrder(OrderDetailBean bean) {
                if (isViewAttached()) {
                    bindOrder(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    if (e instanceof ServerException) {
                        // Server return code 11 goes to showOrderProcessing instead of an error
                        // message; other server codes and non-server errors show the message.
                        if (((ServerException) e).getRetCode() == 11) {
                            mvpView.showOrderProcessing();
                        } else {
                            mvpView.showErrorMessage(e.getMessage());
                        }
                    } else {
                        mvpView.showErrorMessage(e.getMessage());
                    }
                }
            }
        });
    }

    private void bindOrder(OrderDetailBean bean) {
        orderBean = bean;
        // The amount is shown only when it is positive and the status is uncommitted or pending
        // pay; a zero amount or any other status skips showAmount.
        if (bean.getPayAmount() > 0
                && (bean.getStatus() == OrderStatus.UNDEFINE_UNCOMMITTED || bean.getStatus() == OrderStatus.PENDING_PAY)) {
            mvpView.showAmount(bean.getLeftTime(), (float) bean.getPayAmount());
        }
        String title = bean.tourtitle;
        // A sale name is appended after a full-width colon when it is present and differs; for
        // example, tourtitle "A" with salename "B" gives "A：B", while an empty salename or "A"
        // leaves "A".
        if (!TextUtils.isEmpty(bean.salename) && !bean.salename.equals(bean.tourtitle)) {
            title += "：" + bean.salename;
        }
        mvpView.showOrderDetail(bean.getStatus(), title, CommonUtils.formatPrice(bean.getTotalPrice()), bean.tourdate, bean.spenumdes);

        prepareTravelers(bean);

        mvpView.showOrder(bean.getStatus(), bean.getOrderNumber(), bean.getCreateTime(), (float) bean.getTotalPrice(), (float) bean.getPayAmount(), bean.getVoucher(), bean.redpacket);
        mvpView.showPayResult(bean);
    }

    private void prepareTravelers(OrderDetailBean bean) {
        if (bean.travlist != null) {
            // 把领队移到列表首位
            for (int i = 0; i < bean.travlist.size(); i++) {
                if (1 == bean.travlist.get(i).isleader) {
                    PassengerInfo2 ticketTravelerBean = bean.travlist.get(i);
                    bean.travlist.remove(i);
                    bean.travlist.add(0, ticketTravelerBean);
                    break;
                }
            }
        } else {
            // A null list is replaced so the extra rows can still be appended; the bean is changed
            // in place, so orderBean holds the same extended list.
            bean.travlist = new ArrayList<>();
        }
        //添加联系人信息
        PassengerInfo2 ticketTravelerBean = new PassengerInfo2();
        ticketTravelerBean.trname = bean.name;
        ticketTravelerBean.localphone = bean.phone;
        bean.travlist.add(ticketTravelerBean);
        //添加备注信息
        PassengerInfo2 ticketTravelerBean1 = new PassengerInfo2();
        ticketTravelerBean1.trname = TextUtils.isEmpty(bean.remark) ? "无" : bean.remark;
        bean.travlist.add(ticketTravelerBean1);
        //添加发票信息
        PassengerInfo2 ticketTravelerBean2 = new PassengerInfo2();
        ticketTravelerBean2.trname = (bean.invoiceobj == null || TextUtils.isEmpty(bean.invoiceobj.getInvoicetitle())) ? "无" : bean.invoiceobj.getInvoicetitle();
        bean.travlist.add(ticketTravelerBean2);
        mvpView.showSkuList(bean.travlist, bean.email);
    }

    public OrderDetailBean getOrderBean() {
        return orderBean;
    }

    /**
     * Copies order fields into a ProductDetail with one SaleTicket; orderBean must be set by
     * loadOrder first.
     */
    public ProductDetail buildOrderRequest() {
        ProductDetail bean = new ProductDetail();
        bean.setProdDes(orderBean.proddes);
        bean.setPickOrBook(orderBean.pickorbook);
        bean.setCancellation(orderBean.cancellation);
        List<SaleTicket> salelist = new ArrayList<>();
        SaleTicket t1 = new SaleTicket();
        // An empty netprice becomes 0; any other text goes to Float.parseFloat, which throws
        // NumberFormatException if it is not numeric.
        t1.setNetPrice(TextUtils.isEmpty(orderBean.netprice) ? 0 : Float.parseFloat(orderBean.netprice));
        t1.setSaleName(orderBean.salename);
        t1.setTicketType(orderBean.tickettype);
        t1.setSupply(orderBean.supply);
        t1.setValidDesc(orderBean.validdesc);
        t1.setInclusion(orderBean.inclusion);
        t1.setExclusion(orderBean.exclusion);
        t1.setUseTips(orderBean.usetips);
        t1.setAttentions(orderBean.attentions);
        salelist.add(t1);
        bean.setSaleList(salelist);
        return bean;
    }

    public void submitOrder() {
        // The response or error message reaches the view only while it is attached.
        submitModel.cancelOrder(mvpView.getAccount(), mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse baseResponse) {
                if (isViewAttached()) {
                    mvpView.showBrand(baseResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }
        });
    }
}
