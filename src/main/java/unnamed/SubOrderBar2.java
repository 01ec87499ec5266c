/*
 * Presenter that computes an order's prices and pushes them to its view. The total is unit price
 * times count times group. The pay price starts from the total plus the progress of selected
 * sliding cards. Discounts are subtracted from that, the result is clamped at zero, then the
 * progress of unselected cards is added. It registers itself as listener on each added discount
 * and card, so their changes lead to a recount. refreshTotalPrice and updatePayPrice call mvpView
 * directly, so the view must be attached before any setter runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单条目
 */
public class SubOrderBar2 extends BasePresenter<PriceCallbacks.PriceListener> implements Discount.Listener,
        SlidingCardItem.OnCardChangedListener {

    /**
     * 商品总价
     */
    private double totalPrice;
    /**
     * 购买总价
     */
    private double payPrice;

    /**
     * 单价
     */
    private double unitPrice;
    /**
     * 子项数 数量
     */
    private int mCount = 1;
    /**
     * 组数
     */
    private int mGroup = 1;

    /**
     * Each card can be held only once; duplicates are found with contains, which uses equals.
     */
    private List<SlidingCardItem> additions = new ArrayList<>();

    private List<Discount> discounts = new ArrayList<>();

    /**
     * 设置单价, 负数忽略, 并重新计算所有价格
     *
     * @param price
     */
    public void setUnitPrice(final double price) {
        // Only a negative price is ignored. Zero is accepted and makes every total zero.
        if (price < 0) {
            return;
        }

        unitPrice = price;
        refreshTotalPrice();
        updatePayPrice();
    }

    public void setCount(int count) {

        // A missing unit price only logs a warning. The count is still stored, and the prices are
        // recomputed with the current price.
        if (unitPrice <= 0.0) {
            Logger2.w("SubOrderBar", "please set price first!!!");
        }

        // A negative count is dropped, but zero is stored and makes the total zero.
        if (count < 0) {
            return;
        }

        mCount = count;
        refreshTotalPrice();
        updatePayPrice();
    }

    public void setGroup(int group) {
        if (unitPrice <= 0.0) {
            Logger2.w("SubOrderBar", "please set price first!!!");
        }
        if (group < 0) {
            return;
        }
        mGroup = group;
        refreshTotalPrice();
        updatePayPrice();
    }

    public int getCount() {
        return mCount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * 添加优惠, 已存在则返回false
     *
     * @param discount
     */
    public boolean addDiscount(Discount discount) {

        // A discount already in the list is rejected, so the same discount is never counted twice.
        // The view gets the new sum of all discounts, but the pay price is recomputed only on the
        // next setter call or listener callback.
        boolean added = false;
        if (!discounts.contains(discount)) {
            added = discounts.add(discount);
        }

        if (added) {
            discount.setListener(this);
            if (isViewAttached()) {
                mvpView.onStart(getDiscountValue());
            }
        }
        return added;
    }

    /**
     * An added card gets this presenter as its listener, so its changes arrive through onChanged.
     */
    public boolean addAddition(SlidingCardItem addition) {
        boolean added = false;
        if (!additions.contains(addition)) {
            added = additions.add(addition);
        }

        if (added) {
            addition.setListener(this);
        }
        return added;
    }

    /**
     * 总价 = 单价 * 数量 * 组数
     */
    public void refreshTotalPrice() {
        // Example: unit 10, count 2 and group 3 give 60. The view then gets the total, count and
        // unit price, and the cards get new values.
        totalPrice = (unitPrice * mCount) * mGroup;
        mvpView.onRange(getTotalPrice(), mCount, unitPrice);
        dispatchAdditionPrices();
    }


    private void dispatchAdditionPrices() {
        // With no cards, the discounts are not even summed, because there is nothing to update.
        if (null == additions || additions.size() == 0) {
            return;
        }
        // Each card receives the total minus every discount, without clamping, so 60 with a
        // discount of 70 sends -10.
        double priceWithDiscount = getTotalPrice();
        for (Discount discount : discounts) {
            priceWithDiscount = priceWithDiscount - discount.getRatio();
        }
        for (SlidingCardItem addition : additions) {
            addition.setProgress(priceWithDiscount);
        }
    }

    /**
     * 结算价格每次都要算
     */
    public void updatePayPrice() {
        // Example: total 60, a selected card at 5, an unselected card at 8, and discounts 20 and
        // 50. That gives 65, then -5 after the discounts, clamped to 0, then 8 after the
        // unselected card.
        payPrice = getDiscountablePrice();

        for (Discount discount : discounts) {
            payPrice = payPrice - discount.getRatio();
        }
        // The clamp before the unselected cards are added means large discounts cannot reduce the
        // amount those cards add.
        if (payPrice < 0) {
            payPrice = 0;
        }
        for (SlidingCardItem additional : additions) {
            if (!additional.isSelected()) {
                payPrice = payPrice + additional.getProgress();
            }
        }

        if (payPrice < 0) {
            payPrice = 0;
        }

        mvpView.onEnd(payPrice);
    }

    /**
     * 得到总价
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * 得到可用优惠额的价格
     * 即滑动之后的价格
     */
    public double getDiscountablePrice() {
        // Only selected cards raise the base that discounts apply to; unselected ones are added
        // after the discounts in updatePayPrice.
        double canDiscount = getTotalPrice();
        for (SlidingCardItem addition : additions) {
            if (addition.isSelected()) {
                // 只有checked才算添加
                canDiscount = canDiscount + addition.getProgress();
            }
        }

        return canDiscount;
    }


    /**
     * 得到PayPrice
     */
    public double getPayPrice() {
        return payPrice;
    }

    /**
     * The value set here lasts only until the next updatePayPrice, which rebuilds it from scratch.
     */
    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * 得到优惠的价格
     */
    public double getDiscountValue() {
        // Each discount's ratio is summed as a flat amount, the same way updatePayPrice subtracts
        // it.
        double discountValue = 0.0;
        for (Discount discount : discounts) {
            discountValue += discount.getRatio();
        }
        return discountValue;
    }

    @Override
    public void onChanged() {
        updatePayPrice();
    }

    @Override
    public void onAction() {
        updatePayPrice();

        if (isViewAttached()) {
            mvpView.onStart(getDiscountValue());
        }
        dispatchAdditionPrices();
    }

}
