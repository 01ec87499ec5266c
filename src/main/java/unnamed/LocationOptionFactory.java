package unnamed;

import com.baidu.location.LocationClientOption;

/**
 * Builds the location request App, the map and the city list use: Baidu coordinates (the map's own), with the
 * city and a description of the place, which App keeps and logs.
 */
public class LocationOptionFactory {
    public static LocationClientOption create() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        return option;
    }

    public static LocationClientOption createOption() {
        return create();
    }
}
