package unnamed;

/**
 * Builds the disclose form's starting data from the link screen's result.
 */
public class DiscloseBeanFactory {
    public static DiscloseBean create(Product5 product, String url, boolean analysed) {
        return new DiscloseBean(product, url, analysed);
    }
}
