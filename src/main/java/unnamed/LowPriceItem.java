/*
 * Carries what a low-price row shows (thumbnail, name, price, source date and title) plus its url,
 * and the getters are the only way to read these fields.
 */
package unnamed;

/**
 * A low-price list row; it opens its url.
 */
public class LowPriceItem {
    private String thumb;
    private String name;
    private String price;
    private String sourcedate;
    private String url;
    private String title;

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSourceDate() {
        return sourcedate;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
