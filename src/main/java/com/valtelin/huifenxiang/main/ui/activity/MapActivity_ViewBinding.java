/*
 * Connects MapActivity's layout to its annotated fields and its click method, and releases them
 * again. The constructor looks up the map view, address text and menu bar by id, failing if any is
 * missing, then sends debounced clicks on iv_line_to to onClick. unbind clears those fields and
 * the listener, and throws if called a second time.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valtelin.huifenxiang.R;

public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View lineToView;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.mTvBmapAddress = Utils.findRequiredViewAsType(source, R.id.tv_bmap_address, "field 'mTvBmapAddress'", TextView.class);
        target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mLlMenu'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_line_to, "method 'onClick'");
        lineToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapActivity target = this.target;
        // A null target marks a finished unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mTvBmapAddress = null;
        target.mLlMenu = null;

        lineToView.setOnClickListener(null);
        lineToView = null;
    }
}
