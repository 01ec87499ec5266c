/*
 * Loads one order's detail for the presenter's order number and drives the attached view from it.
 * refresh fetches the order through repository3 with the view's token. On success it stores the
 * order in orderBean, recomputes totalNum and calls showOrder, which picks view states from the
 * status, countdown, tracking and comment flags. getCoupons reads the stored order, so it returns
 * null until refresh has delivered one. release confirms receipt through the inherited repository,
 * marks the stored order completed and sends an OrderEvent. All callbacks check that the view is
 * still attached before touching it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.ServerException;

public class OrderDetailPresenter4 extends OrderPresenter {
    private Order2 orderBean;
    private DetailModel repository3=new ProductDataSource();
    public OrderDetailPresenter4(String orderNo) {
        super(orderNo);
    }

    @Override
    public void refresh() {
        repository3.fetchOrderDetail(mvpView.getToken(), orderNo, new ResultObserver() {
            @Override
            public void onNext(Object object) {
                handleOrder((Order2)object);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A ServerException with return code 11 clears the input instead of showing
                    // the message; any other error shows its message.
                    if (e instanceof ServerException && ((ServerException) e).getRetCode() == 11) {
                        mvpView.clearInput();
                    } else {
                        mvpView.showMessage(e.getMessage());
                    }
                }
            }

            public void handleOrder(Order2 bean) {
                if (isViewAttached()) {
                    orderBean = bean;
                    // This must run before showOrder, because showOrder passes totalNum to the
                    // view.
                    sumSkuNum(bean);
                    showOrder(orderBean);
                }
            }
        });
    }
    private void showOrder(Order2 bean) {
        mvpView.showShop(bean.getStatus());
        mvpView.showOrderInfo(bean.getName(), bean.getPhone(), bean.getAddr());
        mvpView.finishPage();
        mvpView.showAppointment(getShop(), bean.getStatus(), bean.getSkuList(), 0, 0, 1);
        mvpView.showOrder(bean.getOrderNo(), bean.getCreateTime(), bean.getInvoiceObj(), bean.getRemark(), totalNum, bean.getFreight(), (float) bean.getTotalPrice(), (float) bean.getPayAmount(), bean.getVoucher(), bean.getRedPacket());
        // The countdown is shown only for uncommitted or pending-pay orders with a positive
        // countdown; a pending-pay order with countdown 0 takes the else branch.
        if ((bean.getStatus() == OrderStatus.UNDEFINE_UNCOMMITTED || bean.getStatus() == OrderStatus.PENDING_PAY) && bean.getCountdown() > 0) {
            mvpView.showPrice(bean.getCountdown(), (float) bean.getPayAmount());
            mvpView.hideLoading8();
        } else {
            mvpView.dismissDialog();
            mvpView.hideKeyboard();
        }
        if (bean.getIstrack() == 1) {
            mvpView.showProgress();
        } else {
            mvpView.showDatePicker();
        }
        if (bean.getStatus() == OrderStatus.PENDING_RECEIPT) {
            mvpView.showRetry();
        }
        // Only a completed order with iscomm 0 calls showEmpty; every other combination calls
        // showError.
        if (bean.getStatus() == OrderStatus.COMPLETED && bean.getIscomm() == 0) {
            mvpView.showEmpty();
        } else {
            mvpView.showError();
        }
        mvpView.showLoading5();
    }

    @Override
    public List<OrderInterest> getCoupons() {
        // Returns null when there is no order or no SKUs; otherwise the list may still be empty if
        // no SKU has type "0".
        if (orderBean == null || orderBean.getSkuList() == null || orderBean.getSkuList().size() == 0) {
            return null;
        }
        return convertToInterests(orderBean.getSkuList());
    }

    @Override
    public ModuleType getShop() {
        return ModuleType.MEMBERSHIP;
    }
    private List<OrderInterest> convertToInterests(List<CartSkuBean> cartSkuBeanList){
        List<OrderInterest> list =new ArrayList<>();
        for (CartSkuBean cartSkuBean :cartSkuBeanList){
            if(cartSkuBean.getType() != null && "0".equals(cartSkuBean.getType())){
                OrderInterest orderInterestBean=new OrderInterest();
                orderInterestBean.setPicUrl(cartSkuBean.getPicUrl());
                orderInterestBean.setSkuName(cartSkuBean.getSkuName());
                orderInterestBean.setSpec(cartSkuBean.getSpec());
                orderInterestBean.setSkuId(cartSkuBean.getSkuId());
                // The price text reads like "¥" plus the formatted price, then " x 2" for a
                // quantity of 2.
                orderInterestBean.setPriceText("¥" + CommonUtils.formatPrice(cartSkuBean.getPrice()) + " x " + cartSkuBean.getNum());
                orderInterestBean.setSkuCode(cartSkuBean.getSkuCode());
                orderInterestBean.setType("0");
                list.add(orderInterestBean);
            }
        }
        return list;
    }

    @Override
    public void release() {
        repository.confirmReceipt(mvpView.getToken(), orderNo, getShop(), new ResultObserver() {
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(Object m) {
                if (isViewAttached()) {
                    // This assumes refresh has already stored an order. The status is updated
                    // locally without a refetch, so the view switches to completed at once, using
                    // the same completed/iscomm branch as showOrder.
                    orderBean.setStatus(OrderStatus.COMPLETED);
                    mvpView.showShop(orderBean.getStatus());
                    if (orderBean.getStatus() == OrderStatus.COMPLETED && orderBean.getIscomm() == 0) {
                        mvpView.showEmpty();
                    } else {
                        mvpView.showError();
                    }
                    mvpView.showSuccess();
                    OrderEvent event = new OrderEvent(7);
                    event.setOrderNo(orderNo);
                    event.send();
                }
            }
        });
    }
    private int totalNum;
    /**
     * totalNum is reset to 0 first, so a null or empty SKU list gives 0; SKUs with quantities 2
     * and 3 give 5.
     */
    private int sumSkuNum(Order2 bean) {
        int num = 0;
        totalNum = 0;
        if (bean.getSkuList() != null && bean.getSkuList().size() > 0) {
            for (CartSkuBean sku:bean.getSkuList()) {
                num += sku.getNum();
            }
            totalNum = num;
        }
        return totalNum;
    }
}
