package unnamed;

public interface Callback3 {
    /**
     * Single-method callback receiving a Discount.
     */
    void onResult(Discount event);
}
