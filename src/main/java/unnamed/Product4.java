package unnamed;

/**
 * A scenic spot in the ticket lists: its product id, title, picture and prices.
 */
public class Product4 {
    private String prdid;
    private String title;
    private String mainpic;
    private String netprice;
    private String retprice;

    public String getPrdid() {
        return prdid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainpic() {
        return mainpic;
    }

    public String getNetprice() {
        return netprice;
    }

    public String getRetprice() {
        return retprice;
    }
}
