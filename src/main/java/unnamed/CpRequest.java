package unnamed;

/**
 * The body of the cp (products) list and search requests: the city, the category and the page.
 */
public class CpRequest {
    private String cityid;
    private String clsid;
    private String pageno;

    public CpRequest(String cityid, String clsid, int pageno) {
        this.cityid = cityid;
        this.clsid = clsid;
        this.pageno = String.valueOf(pageno);
    }
}
