/*
 * Holds a category's id, which picks the product list, and its name, shown as a tab label.
 */
package unnamed;

/**
 * A low-price list category.
 */
public class LowPriceCategory {
    private String classid;
    private String classname;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }
}
