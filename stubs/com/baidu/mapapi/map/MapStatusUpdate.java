// Stand-in for Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change of the map's status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
