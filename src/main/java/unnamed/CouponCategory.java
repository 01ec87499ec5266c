/*
 * Holds a category tab's id and title, read only through its two getters.
 */
package unnamed;

/**
 * A free-coupon category tab.
 */
public class CouponCategory {
    private String classid;
    private String title;

    public String getClassId() {
        return classid;
    }

    public String getTitle() {
        return title;
    }
}
