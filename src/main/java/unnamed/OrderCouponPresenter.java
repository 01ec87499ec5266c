/*
 * Loads the discounts an order can use and keeps three selections in step: a red packet amount,
 * one discount coupon and a list of cash coupons. Setting the order money starts a fetch through
 * CouponApi. A result first sets the red packet, then auto-picks a coupon, then cash coupons,
 * because each step spends only the money left by the steps before it. SelectionModel events
 * carrying this presenter's cvid replace those picks with the user's choice. The load methods call
 * mvpView directly, so attachView should come first.
 */
package unnamed;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponPresenter extends BasePresenter<OrderContract.View2> {


    /**
     * Source of the discount fetch; fetchAllDiscounts returns the Subscription kept in
     * loadSubscription.
     */
    private CouponApi discountUseCase = new CouponApiImpl();

    /**
     * voucherSelection holds the single discount coupon, voucherList the chosen cash coupons and
     * redPacket the red packet amount; registerStates hands out all three.
     */
    private VoucherSelection voucherSelection = new VoucherSelection();
    private CouponSummaryView voucherList = new CouponSummaryView();
    private RedPacketAmount redPacket = new RedPacketAmount();

    private PayParams payParams = new PayParams();
    /**
     * loadSubscription is the fetch in flight, cancelled before each new one so an older reply
     * cannot overwrite newer state; eventSubscription listens for selection events between
     * attachView and detachView.
     */
    private Subscription loadSubscription, eventSubscription;
    /**
     * Last successful fetch result; null before the first reply, after an error, or once the order
     * money drops to zero, and the has-usable checks and refresh methods read it.
     */
    private CouponResult orderDiscount;


    private double orderMoney;
    /**
     * failed is true after a fetch error until the next request; loadingWait marks a loading view
     * shown by loadDiscounts(true) that the reply, the error or a cancellation must hide.
     */
    private boolean failed, loadingWait;

    /**
     * Supplies extra request parameters through produce() before every fetch; when null, the
     * params keep their earlier values.
     */
    private Producer view;
    /**
     * cvid given to initRequest; selection events with any other cvid are ignored.
     */
    private String voucherId;

    public OrderCouponPresenter( Producer view) {
        this.view = view;
    }

    @Override
    public void attachView(OrderContract.View2 mvpView) {
        super.attachView(mvpView);

        // Type 1 events are single choice for the discount coupon, and the current cash coupons
        // are then re-run through updateSelectedVouchers because their room depends on that
        // coupon; other types replace the cash coupon list.
        eventSubscription = SelectionModel.subscribeSelection(new Action1<SelectionModel>() {
            @Override
            public void call(SelectionModel selectDiscountEvent) {
                //如果点击的是自己注册的事件
                if (selectDiscountEvent.getCvid().equals(voucherId)) {
                    //单选获取第一个数据判空
                    if (selectDiscountEvent.getType() == 1) {
                        if (selectDiscountEvent.getSelected() == null || selectDiscountEvent.getSelected().size() == 0) {
                            selectVoucher(null);
                        } else {
                            selectVoucher(selectDiscountEvent.getSelected().get(0));
                        }
                        updateSelectedVouchers(voucherList == null ? null : voucherList.getCoupons());
                    } else {
                        updateSelectedVouchers(selectDiscountEvent.getSelected());
                    }
                }
            }
        });


    }

    @Override
    public void detachView() {
        super.detachView();
        // Both subscriptions are cancelled so no reply or event reaches the detached view.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }


    //抵扣券回请求请求
    public void initRequest(ModuleType type,String clsid, String cvid, double odmoney) {
        // Set before any fetch, since the event listener compares each event's cvid to it.
        voucherId = cvid;
        payParams.setType("3");
        payParams.setClsId(clsid);
        payParams.setFuncType(type.stringValue());
        // Delegates so that a positive amount also starts the first fetch.
        updateOrderMoney(odmoney);

    }

    //更新订单金额
    public void updateOrderMoney(double odmoney) {
        orderMoney = odmoney;
        payParams.setOrderMoney(CommonUtils.formatMoney(odmoney));
        // A positive amount refetches with the new money; zero or less cancels any pending fetch
        // and clears the red packet and both selections without a request.
        if (orderMoney > 0) {
            requestDiscounts();
        } else {
            if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
                loadSubscription.unsubscribe();
                // The loading view is hidden only if a fetch was actually pending.
                if (loadingWait) {
                    mvpView.hideLoading();
                    loadingWait = false;
                }
            }
            orderDiscount = null;
            setRedPacketValue(0);
            selectVoucher(null);
            updateSelectedVouchers(null);
        }
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * With true, a blocking loading view is shown, and a later error is reported through
     * showError.
     */
    public void loadDiscounts(boolean showLoadingWait) {
        if (showLoadingWait) {
            mvpView.showLoading();
            loadingWait = true;
        }
        requestDiscounts();

    }

    //获取抵扣券列表
    private void requestDiscounts() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (view!=null){
         // produce() is read again on every request so the params carry current values.
         payParams.setParams(view.produce());
        }


        mvpView.showRedPacketLoading();

        failed = false;
        loadSubscription = discountUseCase.fetchAllDiscounts(payParams, new ResultObserver() {
            @Override

            public void onNext(Object o) {
                // Both callbacks drop the reply once the view has detached, leaving the state
                // untouched.
                handleResult((CouponResult) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    handleError(e);
                }
            }

            public void handleResult(CouponResult result) {
                if (isViewAttached()) {
                    applyOrderDiscount(result);
                }
            }


        });
    }

    /**
     * Clears every selection and label as if nothing were available; the error text is shown only
     * when the load was started with showLoadingWait.
     */
    private void handleError(Throwable e) {
        failed = true;
        orderDiscount = null;
        voucherSelection.setSelected(null);
        mvpView.showStatus(null);
        mvpView.showAddress("");

        voucherList.setCoupons(null);
        mvpView.showPhone(null);
        mvpView.showMessage("");

        redPacket.setAmount(0);
        mvpView.showContent();

        if (loadingWait) {
            mvpView.hideLoading();
            loadingWait = false;
            mvpView.showError(e.getMessage());
        }
    }




    /**
     * The order matters: the red packet is set first, the coupon then uses orderMoney minus it,
     * and the cash coupons also subtract the chosen coupon.
     */
    private void applyOrderDiscount(CouponResult result) {
        failed = false;
        orderDiscount = result;
        setRedPacketValue(result.getRedpacket());
        autoSelectCoupon(result.getDiscountCoupons());
        autoSelectVouchers(result.getCashCoupons());

        if (loadingWait) {
            mvpView.hideLoading();
            loadingWait = false;
            mvpView.onDiscountsReloaded();
        }
    }

    private void autoSelectCoupon(List<Voucher> list) {
        if (list == null || list.size() == 0) {
            selectVoucher(null);
            return ;
        }

        // Example: orderMoney 100 and red packet 10 give a limit of 90. If the last item's
        // discount is above 90, nothing is picked. Otherwise the first item whose discount and
        // usemoney both fit is taken, so discounts 50, 20, 5 with usemoney 200, 80, 0 pick the 20.
        double couponUseLimit = orderMoney - redPacket.getRatio();
        Voucher minVo = list.get(list.size() - 1);
        if (minVo.getDiscount() > couponUseLimit) {
            selectVoucher(null);
            return;
        }

        Voucher voBean = null;
        for (Voucher vo : list) {
            if (vo.getDiscount() <= couponUseLimit && vo.getUsemoney() <= couponUseLimit) {
                voBean = vo;
                break;
            }
        }
        selectVoucher(voBean);
    }

    public void selectVoucher(Voucher voBean) {
        if (isViewAttached()) {
            // Null shows the "none available" label when hasUsableCoupon is false, else the "not
            // chosen" label.
            if (voBean == null) {
                mvpView.showStatus(null);
                if (!hasUsableCoupon()) {
                    mvpView.showAddress("暂无可用");
                } else {
                    //未选择
                    mvpView.showAddress("未选择");
                }
            } else {
                mvpView.showStatus("-¥ " + CommonUtils.formatMoney(voBean.getDiscount()));

                // The used part is capped by the money left after the red packet: orderMoney 30,
                // red packet 10 and discount 25 give used 20, while the label still shows 25.
                double leftMoney = orderMoney - redPacket.getRatio();
                if (leftMoney >= voBean.getDiscount()) {
                    voBean.setUsed(voBean.getDiscount());
                } else {
                    voBean.setUsed(leftMoney);
                }
            }
            voucherSelection.setSelected(voBean);

        }
    }

    private boolean hasUsableCoupon() {
        if (orderDiscount == null || orderDiscount.getDiscountCoupons() == null || orderDiscount.getDiscountCoupons().size() == 0) {
            return false;
        }
        // With no red packet in the result, any coupon counts as usable; otherwise one is needed
        // whose usemoney fits under orderMoney minus the red packet.
        if (orderDiscount.getRedpacket() <= 0) {
            return true;
        }

        double couponUseLimit = orderMoney - redPacket.getRatio();
        List<Voucher> list = orderDiscount.getDiscountCoupons();
        for (Voucher voBean : list) {
            if (voBean.getUsemoney() <= couponUseLimit) {
                return true;
            }
        }
        return false;
    }


    private void autoSelectVouchers(List<Voucher> list) {
        if (list == null || list.size() == 0) {
            updateSelectedVouchers(null);
            return ;
        }

        List<Voucher> autoSelected = new ArrayList<>();
        // Greedy in list order: each voucher is taken when its usemoney fits the limit and its
        // discount fits what is left. Example: 100 with red packet 10 and coupon 20 leaves 70;
        // discounts 50, 30, 15 take 50 (left 20), skip 30, then take 15 (left 5).
        double cashUseLimint = orderMoney - redPacket.getRatio();
        double leftMoney = orderMoney - redPacket.getRatio() - voucherSelection.getRatio();
        for (Voucher voBean : list) {
            if (voBean.getUsemoney() <= cashUseLimint && (leftMoney - voBean.getDiscount()) >= 0) {
                autoSelected.add(voBean);
                leftMoney -= voBean.getDiscount();
            }
        }
        updateSelectedVouchers(autoSelected);
    }

    public void updateSelectedVouchers(List<Voucher> voList) {
        if (isViewAttached()) {
            if (voList == null || voList.size() == 0) {
                mvpView.showPhone(null);
                if (!hasUsableVoucher()) {
                    mvpView.showMessage("暂无可用");
                } else {
                    mvpView.showMessage("未选择");
                }
            } else {
                // The label shows the face-value sum, while each used value is capped by what
                // remains: left 40 with two 30 vouchers gives used 30 and 10 and shows 60.
                double sum = 0;
                double leftMoney = orderMoney - redPacket.getRatio() - voucherSelection.getRatio();
                for (Voucher voBean : voList) {

                    sum += voBean.getDiscount();
                    if (leftMoney >= voBean.getDiscount()) {
                        voBean.setUsed(voBean.getDiscount());

                    } else {
                        voBean.setUsed(leftMoney);
                    }
                    leftMoney -= voBean.getUsed();
                }
                mvpView.showPhone("-¥ " + CommonUtils.formatMoney(sum));
            }
            voucherList.setCoupons(voList);
        }
    }

    private boolean hasUsableVoucher() {
        if (orderDiscount == null || orderDiscount.getCashCoupons() == null || orderDiscount.getCashCoupons().size() == 0) {
            return false;
        }
        // Same rule as hasUsableCoupon, applied to the cash coupons.
        if (orderDiscount.getRedpacket() <= 0) {
            return true;
        }
        double couponUseLimit = orderMoney - redPacket.getRatio();
        List<Voucher> list = orderDiscount.getCashCoupons();
        for (Voucher voBean : list) {
            if (voBean.getUsemoney() <= couponUseLimit) {
                return true;
            }
        }
        return false;
    }

    //不使用红包，重新计算抵扣卷
    public void refreshSelection() {

        // Drops the red packet and re-runs auto-selection on the cached result without a new
        // fetch.
        redPacket.setAmount(0);
        if (orderDiscount != null) {
            autoSelectCoupon(orderDiscount.getDiscountCoupons());
            autoSelectVouchers(orderDiscount.getCashCoupons());
        }
    }

    //使用红包，重新计算抵扣卷
    public void restoreSelection() {
        if (orderDiscount != null) {
            // Restores the red packet from the cached result, or zero when there is none, before
            // re-selecting.
            redPacket.setAmount(orderDiscount.getRedpacket());
        } else {
            redPacket.setAmount(0);
        }

        if (orderDiscount != null) {
            autoSelectCoupon(orderDiscount.getDiscountCoupons());
            autoSelectVouchers(orderDiscount.getCashCoupons());
        }

    }

    private void setRedPacketValue(double value) {
        redPacket.setAmount(value);
        // A positive amount is shown through showToast; zero or less calls showEmpty.
        if (value > 0) {
            mvpView.showToast("-¥ " + CommonUtils.formatMoney(value));
        } else {
            mvpView.showEmpty();
        }
    }


    public Voucher getSelectedVoucher() {
        return voucherSelection.getSelected();
    }

    public List<Voucher> getVoucherList() {
        return voucherList.getCoupons();
    }

    //所有可用抵用券
    public List<Voucher> getAvailableVouchers() {
        return orderDiscount == null ? null : orderDiscount.getDiscountCoupons();
    }

    //所有可选抵用券
    public List<Voucher> getSelectableVouchers() {
        return orderDiscount == null ? null : orderDiscount.getCashCoupons();
    }


    public String getRequestId() {
        return payParams.getClsId();
    }


    public String getVoucherId() {
        return voucherId;
    }

    public double getLeftMoney() {
        // Money left for coupons after the red packet.
        return orderMoney - redPacket.getRatio();
    }

    public CouponSet getVoucher() {
        // The discount coupon fields are set only when one is chosen; cash coupons are the current
        // list, which may be null.
        CouponSet voucher = new CouponSet();
        if (getSelectedVoucher() != null) {
            voucher.setDiscountCoupon(getSelectedVoucher());
            if (getSelectedVoucher() != null) {
                voucher.setDiscountCouponId(getSelectedVoucher().getCvid());
                voucher.setDiscountCouponValue(getSelectedVoucher().getDiscount());
            }
        }
        voucher.setCashCoupons(getVoucherList() == null ? null : getVoucherList());

        return voucher;
    }

    public double getRedPacket() {
        return redPacket.getRatio();
    }

    public void registerStates(Callback3 manager) {

        // Hands over the three holders in a fixed order: coupon, cash coupons, red packet.
        manager.onResult(voucherSelection);
        manager.onResult(voucherList);
        manager.onResult(redPacket);
    }
}
