package unnamed;

/**
 * A 精选 list row; it opens its expose. ProductViewHolder shows its picture, name, price, counts,
 * source and time.
 */
public class SelectionItem {
    private String exposeid;
    private String name;
    private String picture;
    private String price;
    private int recommendcount;
    private int commentcount;
    private String sourcename;
    private String time;

    public String getExposeId() {
        return exposeid;
    }

    public String getImageUrl() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getRecommendCount() {
        return recommendcount;
    }

    public int getCommentCount() {
        return commentcount;
    }

    public String getSourceName() {
        return sourcename;
    }

    public String getTime() {
        return time;
    }
}
