package unnamed;

/**
 * The car-wash shop list filter: city, area, type, the user's position and the page.
 */
public class WashingBody {
    private String cityid;
    private String areaid;
    private String type;
    private String lat;
    private String lon;
    private int pageno;

    public void setCityId(String cityid) {
        this.cityid = cityid;
    }

    public void setAreaId(String areaid) {
        this.areaid = areaid;
    }

    public void setType(String type) {
        this.type = type;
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
}
