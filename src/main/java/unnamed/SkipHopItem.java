package unnamed;

/**
 * 跳弹 list row: a product on another site, opened by its link.
 */
public class SkipHopItem {
    private String title;
    private String coverurl;
    private String price;
    private String linkurl;
    private String linktitle;

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverurl;
    }

    public String getPrice() {
        return price;
    }

    public String getLinkUrl() {
        return linkurl;
    }

    public String getLinkTitle() {
        return linktitle;
    }
}
