// Stand-in for Baidu location SDK (com.baidu.location.LocationClient). There is no positioning here: start()
// reports the position the Java system properties hfx.location.lat and hfx.location.lon give (with
// hfx.location.city and hfx.location.describe when the option asks for the address), to every registered
// listener, on the calling thread; with no position set it reports a failed fix (type 62).
package com.baidu.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        BDLocation location = locate();
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("hfx.location.lat");
        String lon = System.getProperty("hfx.location.lon");
        if (lat == null || lon == null) {
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lon));
        } catch (NumberFormatException e) {
            return new BDLocation();
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        if (option.isNeedAddress()) {
            location.setCity(System.getProperty("hfx.location.city"));
        }
        if (option.isNeedLocationDescribe()) {
            location.setLocationDescribe(System.getProperty("hfx.location.describe"));
        }
        return location;
    }
}
