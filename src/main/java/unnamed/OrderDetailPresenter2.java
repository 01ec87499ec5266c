/*
 * Loads one order's detail for the order number given to the constructor and pushes it to the
 * attached view. refresh asks the repository for an Order3, and on success, if the view is still
 * attached, stores it in orderBean, sums item quantities into totalQuantity and then drives the
 * view through showOrder. getCoupons later reuses the stored orderBean, so it returns null until a
 * refresh has succeeded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.ServerException;

public class OrderDetailPresenter2 extends OrderPresenter {

    private Order3 orderBean;
    private int totalQuantity;
    /**
     * Typed as ChoiceListener, but the object created is an OrderRepositoryImpl, which supplies
     * getOrderDetail.
     */
    private ChoiceListener repository2 = new OrderRepositoryImpl();

    public OrderDetailPresenter2(String orderNo) {
        super(orderNo);
    }

    @Override
    public void refresh() {
        // Resets the count before the request, so a failed refresh leaves it at zero rather than
        // at an older total.
        totalQuantity = 0;
        repository2.getOrderDetail(mvpView.getToken(), orderNo, new ResultObserver<Order3>() {

            @Override
            public void onNext(Order3 orderBean) {
                handleOrder(orderBean);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A ServerException with return code 11 clears the view's input. Every other
                    // error, including non-server ones, shows the exception message. Nothing is
                    // shown if the view has detached.
                    if (e instanceof ServerException && ((ServerException) e).getRetCode() == 11) {
                        ((OrderDetailContract.View) mvpView).clearInput();
                    } else {
                        ((OrderDetailContract.View) mvpView).showMessage(e.getMessage());
                    }
                }
            }


            public void handleOrder(Order3 bean) {
                if (isViewAttached()) {
                    // The order is kept only while a view is attached, and the quantity must be
                    // counted before showOrder, because showOrder reads the totalQuantity field.
                    orderBean = bean;
                    countTotalQuantity(orderBean);
                    showOrder(orderBean);
                }
            }
        });
    }

    private void showOrder(Order3 bean) {
        mvpView.showShop(bean.getStatus());

        mvpView.showOrderInfo(bean.getName(), bean.getPhone(), bean.getAddr());

        mvpView.finishPage();

        // A null sub-order list gives a zero-length array, so the loop and the tips below are
        // skipped.
        String[] allorderno = new String[bean.getOrderList() == null ? 0 : bean.getOrderList().size()];
        for (int i = 0; i < allorderno.length; i++) {
            // Each sub-order is passed with a 1-based position and the total count, for example 2
            // of 3.
            allorderno[i] = bean.getOrderList().get(i).getOrderno();
            ((OrderDetailContract.View) mvpView).showAppointment(ModuleType.JD, bean.getStatus(), bean.getOrderList().get(i).getSkulist(), (i + 1), bean.getOrderList().size(), bean.getOrderList().get(i).getIscomm());
        }

        if (1 < allorderno.length) {
            // Shown only for two or more sub-orders, for example three order numbers when the
            // order was split into three.
            mvpView.showTips(allorderno);
        }

        mvpView.showOrder(bean.getOrderNo(), bean.getCreateTime(), bean.getInvoice(), bean.getRemark(), totalQuantity, bean.getFreight(), (float) bean.getTotalPrice(), (float) bean.getPayAmount(), bean.getVoucher(), bean.getRedPacket());

        //倒计时
        if (bean.getStatus() == OrderStatus.UNDEFINE_UNCOMMITTED || (bean.getStatus() == OrderStatus.PENDING_PAY && bean.getCountdown() > 0)) {
            // This branch is reached when the status is UNDEFINE_UNCOMMITTED, whatever the
            // countdown, or when it is PENDING_PAY with a positive countdown. PENDING_PAY with a
            // countdown of 0 takes the else branch.
            mvpView.showPrice(bean.getCountdown(), (float) bean.getPayAmount());
            mvpView.hideLoading8();
        } else {
            mvpView.dismissDialog();
            mvpView.hideKeyboard();
        }

        //订单跟踪
        if (1 == bean.getTrackStatus()) {
            // Only a track status of exactly 1 takes this branch, and any other value goes to
            // showDatePicker.
            mvpView.showProgress();
        } else {
            mvpView.showDatePicker();
        }

        if (bean.getStatus() == OrderStatus.COMPLETED && bean.getOrderList() != null && 1 == bean.getOrderList().size() && 0 == bean.getOrderList().get(0).getIscomm()) {
            // Requires a COMPLETED order with exactly one sub-order whose iscomm is 0. Split or
            // already-flagged orders call showError instead.
            mvpView.showEmpty();
        } else {
            mvpView.showError();
        }
        mvpView.showLoading5();
    }

    private int countTotalQuantity(Order3 bean) {
        // Sums quantities over every SKU of every sub-order and skips null or empty lists. For
        // example, sub-orders holding quantities 2 and 3, and 1, give 6. The result is both stored
        // in the field and returned.
        totalQuantity = 0;
        if (bean.getOrderList() != null && bean.getOrderList().size() > 0) {
            for (OrderInfo2 separateOrderBean : bean.getOrderList()) {
                if (separateOrderBean.getSkulist() != null && separateOrderBean.getSkulist().size() > 0) {
                    for (CartSkuBean cartSkuBean : separateOrderBean.getSkulist()) {
                        totalQuantity += cartSkuBean.getQuantity();
                    }
                }
            }
        }
        return totalQuantity;
    }

    @Override
    public List<OrderInterest> getCoupons() {
        // Gathers the SKUs of all sub-orders into one list. It returns null, not an empty list,
        // when no order is loaded or the order has no sub-orders.
        List<CartSkuBean> cartSkuBeanList = new ArrayList<>();
        List<OrderInterest> list = null;
        if (null != orderBean && null != orderBean.getOrderList() && 0 != orderBean.getOrderList().size()) {
            for (int i = 0; i < orderBean.getOrderList().size(); i++) {
                if (null != orderBean.getOrderList().get(i).getSkulist() && 0 < orderBean.getOrderList().get(i).getSkulist().size()) {
                    cartSkuBeanList.addAll(orderBean.getOrderList().get(i).getSkulist());
                }
            }
            list = buildInterests(cartSkuBeanList);
        }
        return list;
    }

    @Override
    public ModuleType getShop() {
        return ModuleType.SKU_MERGE;
    }

    private List<OrderInterest> buildInterests(List<CartSkuBean> cartSkuBeanList) {
        List<OrderInterest> list = new ArrayList<>();
        for (CartSkuBean cartSkuBean : cartSkuBeanList) {
            // Only SKUs whose type is the string "0" become entries, and a null type is skipped.
            if (null != cartSkuBean.getType() && "0".equals(cartSkuBean.getType())) {
                OrderInterest orderInterestBean = new OrderInterest();
                orderInterestBean.setImgUrl(cartSkuBean.getImgUrl());
                orderInterestBean.setName(cartSkuBean.getName());
                orderInterestBean.setSpec(cartSkuBean.getSpec());
                orderInterestBean.setSubtitle(cartSkuBean.getSubtitle());
                // If formatPrice returns "12.50" for a quantity of 2, the text is "¥12.50 x 2".
                orderInterestBean.setPriceText("¥" + CommonUtils.formatPrice(cartSkuBean.getPrice()) + " x " + cartSkuBean.getQuantity());
                orderInterestBean.setCount(cartSkuBean.getCount());
                orderInterestBean.setType("0");
                list.add(orderInterestBean);

            }
        }
        return list;
    }
}
