package unnamed;

/**
 * A free coupon in the list; the row opens its url.
 */
public class CouponFreeBean {
    private String title;
    private String cover;
    private String content;
    private String limit;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getLimit() {
        return limit;
    }

    public String getUrl() {
        return url;
    }
}
