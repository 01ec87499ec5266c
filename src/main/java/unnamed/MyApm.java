package unnamed;

/**
 * One of the user's appointments, as my_apm lists them.
 */
public class MyApm {
    private String orderno;
    private int functype;
    private String apmshopname;
    private String apmtimedesc;

    public String getOrderNo() {
        return orderno;
    }

    public int getFuncType() {
        return functype;
    }

    public String getShopName() {
        return apmshopname;
    }

    public String getTimeDesc() {
        return apmtimedesc;
    }
}
