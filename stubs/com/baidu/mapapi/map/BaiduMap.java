// Stand-in for Baidu map SDK (com.baidu.mapapi.map.BaiduMap): no map tiles are drawn; the map shows each marker's picture in its view.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BaiduMap {
    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions && ((MarkerOptions) options).icon != null) {
            ImageView marker = new ImageView(view.getContext());
            marker.setImageResource(((MarkerOptions) options).icon.resourceId);
            view.addView(marker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** there are no tiles to move */
    public void setMapStatus(MapStatusUpdate update) {
    }
}
