package unnamed;

/**
 * A car-wash shop's spot: its distance from the user (metres from the server, shown as m or km).
 */
public class ShopDotBean {
    public String distance;
}
