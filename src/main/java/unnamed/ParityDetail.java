/*
 * Holds a compared product as plain fields with getters only; no constructor or setter here fills
 * them, so any may be null. Price and source date stay text, and the site-by-site prices are a
 * list.
 */
package unnamed;

import java.util.List;

/**
 * A compared product's detail: pictures, name, price, source date and link, its site prices and description.
 */
public class ParityDetail {
    private List<PictureInfo> pictures;
    private String name;
    private String price;
    private String sourcedate;
    /**
     * Despite its name, this field holds the per-site prices that getAttributes returns.
     */
    private List<SitePrice> attributes;
    private String sourceurl;
    private String description;

    public List<PictureInfo> getPictures() {
        return pictures;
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

    public List<SitePrice> getAttributes() {
        return attributes;
    }

    public String getSourceUrl() {
        return sourceurl;
    }

    public String getDescription() {
        return description;
    }
}
