package unnamed;

/**
 * One of the user's appointments, as my_apm lists them.
 */
public class MyApm {
    private String apmshopname;
    private String apmtimedesc;

    public String getShopName() {
        return apmshopname;
    }

    public String getTimeDesc() {
        return apmtimedesc;
    }
}
