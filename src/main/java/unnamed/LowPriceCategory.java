package unnamed;

/**
 * A low-price list category.
 */
public class LowPriceCategory {
}
