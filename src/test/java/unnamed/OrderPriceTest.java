/*
 * Drives SubOrderBar2's price sums and captures the price it reports through a dynamic proxy of
 * PriceCallbacks.PriceListener. The proxy stores the first argument of each onEnd call in shownPay
 * and returns null for every call, so each listener method the model calls must return void or an
 * object. Adding a RedPacketAmount and then changing its amount must push a new price.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Proxy;

/** The order bar's price (SubOrderBar2): goods total less the discounts, never below zero. */
public class OrderPriceTest {
    /**
     * -1 shows that onEnd has not been called yet.
     */
    private double shownPay = -1;
    private final SubOrderBar2 model = new SubOrderBar2();

    {
        model.attachView((PriceCallbacks.PriceListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PriceCallbacks.PriceListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onEnd")) shownPay = (Double) args[0];
                    return null;
                }));
    }

    @Test
    public void discountsComeOffTheTotalAndFollowTheirChanges() {
        // 88 × 3 = 264.
        model.setUnitPrice(88);
        model.setCount(3);
        assertEquals(264, model.getTotalPrice(), 0.001);
        RedPacketAmount redPacket = new RedPacketAmount();
        model.addDiscount(redPacket);
        // The amount is set after the discount is added, so the model must react to later changes:
        // 264 − 6.6 = 257.4.
        redPacket.setAmount(6.6);
        assertEquals(257.4, shownPay, 0.001);
        assertEquals(6.6, model.getDiscountValue(), 0.001);
    }

    @Test
    public void payPriceNeverGoesBelowZero() {
        model.setUnitPrice(10);
        RedPacketAmount redPacket = new RedPacketAmount();
        model.addDiscount(redPacket);
        // A price of 10 with no count set, less 25, would be −15; the pay price stops at 0.
        redPacket.setAmount(25);
        assertEquals(0, shownPay, 0.001);
    }
}
