package unnamed;

/**
 * The welfare list changed (a coupon was added by its link): tells the screens that show it.
 */
public class Ams {

    public static void refresh() {
        EventBusHelper.post();
    }
}
