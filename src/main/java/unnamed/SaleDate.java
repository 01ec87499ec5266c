package unnamed;

/**
 * A day a ticket is on sale, with its price; the calendar marks the one the user picked.
 */
public class SaleDate {
    public String saledate;
    public String price;
    public transient boolean isSelected;
}
