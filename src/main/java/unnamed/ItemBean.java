package unnamed;

import java.util.List;

/**
 * A compared product in the parity list: picture, name and the prices the sites ask.
 */
public class ItemBean {
    private String itemid;
    private String thumb;
    private String name;
    private List<SitePrice> siteprices;

    public String getItemId() {
        return itemid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public List<SitePrice> getSitePrices() {
        return siteprices;
    }
}
