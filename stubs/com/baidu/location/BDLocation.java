// Stand-in for Baidu location SDK (com.baidu.location.BDLocation): one location result.
package com.baidu.location;

/**
 * A location result kept in plain fields; until its setters are called it reports a failed fix
 * (type 62), with both coordinates Double.MIN_VALUE.
 */
public class BDLocation {
    /** a fix from the device's own position */
    public static final int TypeGpsLocation = 61;
    /** no fix could be made */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String city;
    private String locationDescribe;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }
}
