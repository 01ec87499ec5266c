/*
 * Collects a search request's parameters through setters; only the keyword and functype can be
 * read back, and the other fields are only ever written.
 */
package unnamed;

/**
 * A search request: keyword, city and position (with a radius), page, sort, and the module (functype) and sort type (subtype)
 * searched.
 */
public class SearchBody {
    private String keyword;
    private String cityid;
    private String lat;
    private String lon;
    private int pageno;
    private String sort;
    private String radius;
    private int functype;
    private String subtype;
    private SelectedHolder filter;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCityId(String cityid) {
        this.cityid = cityid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPage(int page) {
        this.pageno = page;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public int getFunctype() {
        return functype;
    }

    public void setModuleType(String moduleType) {
        // Throws NumberFormatException for a null or non-numeric string, so "12" sets 12 but "abc"
        // throws; setModule does the same, so whichever runs last wins.
        this.functype = Integer.parseInt(moduleType);
    }

    public void setModule(String module) {
        this.functype = Integer.parseInt(module);
    }

    public void setSelectedHolder(SelectedHolder filter) {
        this.filter = filter;
    }

    public void setSourceType(String sourceType) {
        this.subtype = sourceType;
    }
}
