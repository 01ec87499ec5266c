package unnamed;

import java.util.List;

/**
 * An expose (a shared deal) in detail: title, product, brand, price, shop, pictures, counts and the article text.
 */
public class ExposeDetailBean {
    private int id;
    private String title;
    private String name;
    private String brand;
    private String time;
    private String price;
    private String shop;
    private int viewcount;
    private int likecount;
    private String pricekey;
    private String shareimage;
    private List<PictureInfo> piclist;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    /** The article html the detail's web header shows (content, fitted by the repository). */
    public String getSubtitle() {
        return content;
    }

    public String getBrand() {
        return brand;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getShop() {
        return shop;
    }

    public int getViewCount() {
        return viewcount;
    }

    public int getLikeCount() {
        return likecount;
    }

    public String getPriceKey() {
        return pricekey;
    }

    public String getShareImage() {
        return shareimage;
    }

    public List<PictureInfo> getPicList() {
        return piclist;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
