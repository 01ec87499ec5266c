/*
 * Loads per-SKU discount data for an order and works out what each cart SKU costs after a red
 * packet, one discount coupon and any cash coupons. It pushes labels to the MVP view and the cart
 * list to the DataView. loadData fetches through the repository; a result rebuilds skuMap,
 * auto-selects the first coupon and cash coupon that fit, and redraws the list. Selection events
 * subscribed in attachView re-run the coupon steps on the same CartSkuBean objects. Discount
 * coupons go before cash coupons because applying a discount coupon overwrites every payPrice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import rx.Subscription;
import rx.functions.Action1;

public class DiscountPresenter extends BasePresenter<CouponContract.View2> {

    private CouponApi repository;
    private DataView view;
    private Subscription subscription, busSubscription;
    private PayParams payParams;
    /**
     * Last successful fetch result, null until one arrives; showError falls back on it, and
     * notifyView and the has-checks read from it.
     */
    private CouponResult<List<CartItemBean>> lastOrderDiscount;

    /**
     * failed marks the last fetch as errored; showLoading is a one-shot request from refresh(true)
     * and refreshing one from forceReload or retry, each cleared by the next success or error.
     */
    private boolean failed, showLoading, refreshing;

    /**
     * The three state objects built here are never reassigned, so register always hands out the
     * instances the coupon steps update.
     */
    public DiscountPresenter(DataView view) {
        repository = new CouponApiImpl();
        this.view = view;
        voucherSelection = new VoucherSelection();
        cashCoupons = new CouponSummaryView();
        redPacketState = new RedPacketAmount();
        payParams = new PayParams();

        skuMap = new HashMap<>();
        matchedSkus = new ArrayList<>();
    }

    @Override
    public void attachView(CouponContract.View2 mvpView) {
        super.attachView(mvpView);
        // Only events whose cvid is "sku_merge" are handled: type 1 carries a discount coupon
        // choice and any other type a cash coupon choice. The subscription is cancelled in
        // detachView.
        busSubscription = SelectionModel.subscribeSelection(new Action1() {
            @Override
            public void call(Object o) {
                SelectionModel selectDiscountEvent = (SelectionModel) o;
                if (selectDiscountEvent.getCvid().equals("sku_merge")) {
                    if (selectDiscountEvent.getType() == 1) {

                        /**
                         * 监听选择优惠券
                         */
                        handleSkuMerge(selectDiscountEvent.getSelected());
                    } else {

                        /**
                         * 监听选择现金券
                         */
                        setCashCoupons(selectDiscountEvent.getSelected());

                    }
                }
            }
        });
    }

    /**
     * Sets request parameters before a load and shows the cart's total gold cost, e.g. goldPrice 5
     * × num 2 plus 3 × num 1 gives 13; a null list counts as empty, and a total of 0 shows
     * nothing.
     */
    public void prepareCart(ModuleType type, List<CartItemBean> cartItemBeanList) {
        payParams.setFuncType(type.stringValue());
        // clsId is only set when the cart holds exactly one item with exactly one SKU; otherwise
        // any earlier value stays.
        if (cartItemBeanList != null && cartItemBeanList.size() == 1 && cartItemBeanList.get(0).getSkuList() != null && cartItemBeanList.get(0).getSkuList().size() == 1) {
            payParams.setClsId(cartItemBeanList.get(0).getSkuList().get(0).getClsId());
        }
        int totalGold = 0;
        for (CartItemBean cartItem : cartItemBeanList == null ? new ArrayList<CartItemBean>() : cartItemBeanList) {
            List<CartSkuBean> skuBeanList = cartItem.getSkuList();
            for (CartSkuBean skuBean : skuBeanList) {
                totalGold += skuBean.getGoldPrice() * skuBean.getNum();
            }
        }
        if (totalGold > 0) {
            mvpView.showStatus(totalGold);
        }
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * showLoading is consumed by the next outcome: a success shows progress, an error shows the
     * message.
     */
    public void refresh(boolean showLoadingWait) {
        if (showLoadingWait) {
            showLoading = true;
        }
        loadData();
    }

    public void loadData() {
        if (isViewAttached()) {
            // Cancels any fetch still running so an older response cannot overwrite a newer one.
            SubscriptionUtils.unsubscribeQuietly(subscription);
            if (view != null) {
                payParams.setParams(view.getOrderItems());
            }
            // Request type is "4" while the view reports active and "3" otherwise; updateRedPacket
            // and computePayPrices read the same flag.
            payParams.setType(mvpView.isActive() ? "4" : "3");
            failed = false;
            if (!refreshing) {
                mvpView.hideProgress();
            }
            mvpView.setRefreshing(false);
            // Both callbacks check isViewAttached again because the view can detach before the
            // response arrives.
            subscription = repository.fetchSkuDiscounts(payParams, new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleDiscount((CouponResult<List<CartItemBean>>) o);
                }

                @Override
                public void onError(Throwable e) {
                    if (DiscountPresenter.this.isViewAttached()) {
                        showError(e);
                    }
                }
                public void handleDiscount(CouponResult<List<CartItemBean>> orderDiscount) {
                    if (DiscountPresenter.this.isViewAttached()) {
                        onDiscountLoaded(orderDiscount);
                    }
                }
            });
        }
    }

    private void showError(Throwable e) {
        failed = true;
        mvpView.hideLoading();
        if (showLoading) {
            showLoading = false;
            mvpView.showError(e.getMessage());
        }
        if (refreshing) {
            refreshing = false;
            mvpView.showEmpty();
            mvpView.showError(e.getMessage());
        }
        // Without an earlier result the view is asked to refresh and the DataView shows the
        // message; with one, that result's red packet is shown again and the SKU prices are left
        // untouched.
        if(lastOrderDiscount == null){
            mvpView.refresh();
            view.setMessage(e.getMessage());
        }else{
            updateRedPacket(lastOrderDiscount.getRedpacket());
        }
    }

    /**
     * skuMap must hold the new SKUs before the coupon steps look them up by cart id.
     * computePayPrices runs first; the coupon steps then overwrite payPrice but leave totalPrice.
     * notifyView runs last to show final values. The map holds the same CartSkuBean objects as
     * getParas(), so every price change appears in the list.
     */
    private void onDiscountLoaded(CouponResult<List<CartItemBean>> orderDiscount) {
        failed = false;
        lastOrderDiscount = orderDiscount;
        skuMap.clear();
        for (CartItemBean cartItemBean : orderDiscount.getParas()) {
            for (CartSkuBean cartSkuBean : cartItemBean.getSkuList()) {
                skuMap.put(cartSkuBean.getCartid(), cartSkuBean);
            }
        }
        updateRedPacket(orderDiscount.getRedpacket());
        computePayPrices();
        applyCoupons(orderDiscount.getDiscountCoupons());
        autoSelectCoupons(orderDiscount.getCashCoupons());
        notifyView();
        mvpView.hideLoading();
        if (showLoading) {
            showLoading = false;
            mvpView.showProgress();
        }
        if (refreshing) {
            refreshing = false;
        }
    }


    /**
     * Runs when the user picks a discount coupon; only the first voucher is used, and a null or
     * empty list clears the choice.
     */
    private void handleSkuMerge(List<Voucher> voList) {
        if (voList == null || voList.size() == 0) {
            applyCoupon(null);
        } else {
            applyCoupon(voList.get(0));
        }
        // applyCoupon rewrote every payPrice, so the cash coupons currently chosen are applied
        // again to rebuild the cash-coupon pay prices.
        applyCashCoupons(cashCoupons.getCoupons());
        notifyView();
    }



    private void setCashCoupons(List<Voucher> voList) {
        applyCashCoupons(voList);
        notifyView();
    }


    /**
     * The stored amount is 0 while the view is not active, but the label follows the fetched
     * value: above 0 it is formatted and shown, otherwise finishView is called.
     */
    private void updateRedPacket(double value) {
        redPacketState.setAmount(mvpView.isActive() ? value : 0);
        if (value > 0) {
            mvpView.showError6(CommonUtils.formatMoney(value));
        } else {
            mvpView.finishView();
        }
    }



    /**
     * Discount coupon currently chosen, set by onCouponSelected.
     */
    private VoucherSelection voucherSelection;

    // Keeps the first coupon that applies without clipping; clears the selection if none does.
    private void applyCoupons(List<Voucher> list) {
        if (list == null || list.size() == 0) {
            applyCoupon(null);
        } else {
            for (Voucher voBean : list) {
                // applyCoupon returns true when the coupon clipped, so the loop stops at the first
                // that did not; e.g. with coupons of 150 and 20 on SKUs worth 100, the 150 clips
                // and the 20 is kept.
                if (!applyCoupon(voBean)) {
                    return;
                }
            }
            applyCoupon(null);
        }
    }

    /**
     * With null the label is cleared and the message ("none available" or "not selected") depends
     * on whether the last result offered any discount coupons; otherwise the coupon's face
     * discount, not its used amount, is shown.
     */
    public void onCouponSelected(Voucher voBean) {
        if (isViewAttached()) {
            voucherSelection.setSelected(voBean);
            if (voBean == null) {
                mvpView.showSuccess(null);
                if (!hasOrderCoupons()) {
                    mvpView.showMessage("暂无可用");
                } else {
                    mvpView.showMessage("未选择");
                }
            } else {
                mvpView.showSuccess("-¥ " + CommonUtils.formatMoney(voBean.getDiscount()));
            }
        }
    }

    /**
     * Returns true when the coupon clipped, meaning the matched SKUs had no positive base price or
     * some SKU's share exceeded its price and was set to 0; returns false when applied fully or
     * when null clears the choice.
     */
    private boolean applyCoupon(Voucher discountCoupon) {

        /**
         * 清理优惠券
         */
        for (Map.Entry<String, CartSkuBean> entry : skuMap.entrySet()) {
            // Restores base prices first so a previously applied coupon never stacks with this
            // one.
            entry.getValue().setPayPrice(entry.getValue().getBasePrice());
            entry.getValue().setCouponPrice(entry.getValue().getBasePrice());
        }

        if (discountCoupon == null) {
            onCouponSelected(null);
            return false;
        }
        boolean clipped = false;

        /**
         * 使用优惠券
         */

        matchedSkus.clear();
        List<String> cartids = discountCoupon.getCartidList();
        double totalPrice = 0;
        for (String cartid : cartids) {
            matchedSkus.add(skuMap.get(cartid));
            totalPrice = MathUtils.add(totalPrice, skuMap.get(cartid).getBasePrice());
        }
        // A total that is not positive marks the coupon clipped with an applied discount of 0; the
        // selection shown is not updated.
        if (totalPrice <= 0) {
            clipped = true;
            discountCoupon.setUsed(0);
        } else {
            // Used amount is the face discount capped at the matched total: 20 on 100 uses 20, 150
            // on 100 uses 100.
            if (totalPrice >= discountCoupon.getDiscount()) {
                discountCoupon.setUsed(discountCoupon.getDiscount());
            } else {
                discountCoupon.setUsed(totalPrice);
            }
            for (CartSkuBean cartSkuBean : matchedSkus) {
                // The discount is split by base-price share, and payPrice was just reset to
                // basePrice: SKUs at 60 and 40 with a 20 coupon pay 48 and 32, while a 150 coupon
                // would give -30 and -20, both clipped to 0.
                double percent = MathUtils.divide(cartSkuBean.getBasePrice(), totalPrice);
                double pay = MathUtils.subtract(cartSkuBean.getPayPrice(), MathUtils.multiply(discountCoupon.getDiscount(), percent));
                if (pay < 0) {
                    clipped = true;
                    pay = 0;
                }
                cartSkuBean.setPayPrice(pay);
                cartSkuBean.setCouponPrice(pay);
            }
            // The selection is shown even when clipping happened, so applyCoupons may select
            // coupons it then moves past.
            onCouponSelected(discountCoupon);
        }
        return clipped;
    }

    private CouponSummaryView cashCoupons;
    /**
     * Cart id to SKU for the last result, rebuilt on each load.
     */
    private HashMap<String, CartSkuBean> skuMap;
    /**
     * Scratch list of the SKUs one voucher covers, cleared and refilled by applyCoupon and
     * applyCashCoupons.
     */
    private List<CartSkuBean> matchedSkus;

    // Keeps the first cash coupon that applies without clipping; clears the selection if none does.
    private void autoSelectCoupons(List<Voucher> list) {
        if (list == null || list.size() == 0) {
            applyCashCoupons(null);
        } else {
            // One single-element list is reused so each cash coupon is tried alone;
            // applyCashCoupons resets pay prices before every attempt.
            List<Voucher> autoSelected = new ArrayList<>();
            for (Voucher voBean : list) {
                autoSelected.clear();
                autoSelected.add(voBean);
                if (!applyCashCoupons(autoSelected)) {
                    return;
                }
            }
            applyCashCoupons(null);
        }
    }

    /**
     * The choice is stored even when empty. The title shows the summed face discounts, e.g. 5 and
     * 10 give "-¥ " with 15 formatted; an empty choice gets the same two messages as discount
     * coupons, judged by the cash coupons offered.
     */
    public void updateCashCouponView(List<Voucher> voList) {
        if (isViewAttached()) {
            cashCoupons.setCoupons(voList);
            if (voList == null || voList.size() == 0) {
                mvpView.showTitle(null);
                if (!hasCashCoupons()) {
                    mvpView.showToast("暂无可用");
                } else {
                    mvpView.showToast("未选择");
                }
            } else {
                double sum = 0;
                for (Voucher vo : voList) {
                    sum += vo.getDiscount();
                }
                mvpView.showTitle("-¥ " + CommonUtils.formatMoney(sum));
            }
        }
    }


    /**
     * The list comes from lastOrderDiscount, whose SKU objects are the ones the coupon steps
     * mutated.
     */
    private void notifyView() {
        if (view != null) {
            view.showList(lastOrderDiscount.getParas());
        }
    }

    /**
     * Returns true when any voucher clipped; vouchers are applied in list order, each on top of
     * the previous, starting from cashPrice for every SKU.
     */
    private boolean applyCashCoupons(List<Voucher> cashCouponList) {

        /**
         * 清理现金券
         */
        for (Map.Entry<String, CartSkuBean> entry : skuMap.entrySet()) {
            // Resetting to cashPrice drops earlier cash coupons and the discount coupon's effect
            // on payPrice; couponPrice is left alone.
            entry.getValue().setPayPrice(entry.getValue().getCashPrice());
        }

        if (cashCouponList == null || cashCouponList.size() == 0) {
            updateCashCouponView(null);
            return false;
        }
        boolean clipped = false;

        /**
         * 使用现金券
         */
        for (Voucher voBean : cashCouponList) {
            matchedSkus.clear();
            List<String> cartids = voBean.getCartidList();
            // percentPrice sums cashPrice and weights the split; totalPrice sums the current
            // payPrice, which already carries earlier vouchers, and caps the used amount.
            double percentPrice = 0;
            double totalPrice = 0;
            for (String cartid : cartids) {
                matchedSkus.add(skuMap.get(cartid));
                percentPrice = MathUtils.add(percentPrice, skuMap.get(cartid).getCashPrice());
                totalPrice = MathUtils.add(totalPrice, skuMap.get(cartid).getPayPrice());
            }
            // A voucher whose SKUs have no positive cash price is marked clipped with used 0 and
            // skipped without touching prices.
            if (percentPrice <= 0) {
                clipped = true;
                voBean.setUsed(0);
                continue;
            }
            if (totalPrice >= voBean.getDiscount()) {
                voBean.setUsed(voBean.getDiscount());
            } else {
                voBean.setUsed(totalPrice);
            }
            for (CartSkuBean cartSkuBean : matchedSkus) {
                // SKUs at cash price 30 and 70 with a 10 voucher lose 3 and 7; a second voucher on
                // them still splits 30:70 but subtracts from the reduced prices.
                double percent = MathUtils.divide(cartSkuBean.getCashPrice(), percentPrice);
                double pay = MathUtils.subtract(cartSkuBean.getPayPrice(), MathUtils.multiply(voBean.getDiscount(), percent));
                if (pay < 0) {
                    clipped = true;
                    pay = 0;
                }
                cartSkuBean.setPayPrice(pay);
            }
        }
        // The view gets the whole list, clipped vouchers included.
        updateCashCouponView(cashCouponList);
        return clipped;
    }

    /**
     * Red packet state, set by updateRedPacket and handed out by register.
     */
    private RedPacketAmount redPacketState;

    /**
     * Pay price is price × num less the SKU's red packet while the view is active, floored at 0:
     * 25 × 2 − 8 gives 42, and a red packet of 60 gives 0.
     */
    private void computePayPrices() {
        boolean redPacketOn = mvpView.isActive();
        for (Map.Entry<String, CartSkuBean> entry : skuMap.entrySet()) {
            double payprice = MathUtils.subtract(entry.getValue().getPrice() * entry.getValue().getNum(), redPacketOn ? entry.getValue().getRedPacket() : 0);
            if (payprice < 0) payprice = 0;
            entry.getValue().setPayPrice(payprice);
            entry.getValue().setTotalPrice(payprice);
        }
    }

    private boolean hasOrderCoupons() {
        return lastOrderDiscount != null && lastOrderDiscount.getDiscountCoupons() != null && lastOrderDiscount.getDiscountCoupons().size() > 0;
    }

    private boolean hasCashCoupons() {
        return lastOrderDiscount != null && lastOrderDiscount.getCashCoupons() != null && lastOrderDiscount.getCashCoupons().size() > 0;
    }

    /**
     * forceReload and retry both set refreshing, so loadData keeps progress visible and an error
     * also shows the empty state.
     */
    public void forceReload() {
        refreshing = true;
        loadData();
    }

    public void retry() {
        refreshing = true;
        loadData();
    }

    public Voucher getSelectedCoupon() {
        return voucherSelection.getSelected();
    }

    public List<Voucher> getSelectedCashCoupons() {
        return cashCoupons.getCoupons();
    }

    public List<Voucher> getOrderCoupons() {
        return lastOrderDiscount == null ? null : lastOrderDiscount.getDiscountCoupons();
    }

    public List<Voucher> getCashCoupons() {
        return lastOrderDiscount == null ? null : lastOrderDiscount.getCashCoupons();
    }

    /**
     * Collects the chosen discount coupon with its id and face discount, plus the chosen cash
     * coupons, which may be null.
     */
    public CouponSet getVoucher() {
        CouponSet voucher = new CouponSet();
        if (getSelectedCoupon() != null) {
            voucher.setDiscountCoupon(getSelectedCoupon());
            if (getSelectedCoupon() != null) {
                voucher.setDiscountCouponId(getSelectedCoupon().getCvid());
                voucher.setDiscountCouponValue(getSelectedCoupon().getDiscount());
            }
        }
        voucher.setCashCoupons(getSelectedCashCoupons() == null ? null : getSelectedCashCoupons());
        return voucher;
    }

    public double getRedPacket() {
        return redPacketState.getRatio();
    }

    /**
     * Passes the three state objects in a fixed order: discount coupon, cash coupons, red packet.
     */
    public void register(Callback3 manager) {
        manager.onResult(voucherSelection);
        manager.onResult(cashCoupons);
        manager.onResult(redPacketState);
    }

    /**
     * Only the selection-event subscription is cancelled; fetch callbacks guard themselves with
     * isViewAttached.
     */
    @Override
    public void detachView() {
        super.detachView();
        SubscriptionUtils.unsubscribeQuietly(busSubscription);
    }
}
