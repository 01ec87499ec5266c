// Stand-in for Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): a marker's picture, as a drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
