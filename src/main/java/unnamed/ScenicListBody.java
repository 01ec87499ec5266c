package unnamed;

/**
 * The body of the scenic spot list request: the city, the typed keyword, the page.
 */
public class ScenicListBody extends BaseRequest {
    private String cityid;
    private String keyword;
    private String pageno;

    public ScenicListBody(String cityid, String keyword, int pageno) {
        super("205");
        this.cityid = cityid;
        this.keyword = keyword;
        this.pageno = String.valueOf(pageno);
    }
}
