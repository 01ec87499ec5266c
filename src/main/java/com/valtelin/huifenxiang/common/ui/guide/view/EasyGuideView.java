/*
 * setHightLightAreas replaces the AnchorView list and redraws; onDraw paints the dim colour, then
 * clears each area's rect. Tip views added as children appear above the dimming because a
 * ViewGroup draws its children after onDraw.
 */
package com.valtelin.huifenxiang.common.ui.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorView;

/**
 * The guide overlay: dims the whole window except the highlighted views; tips are added as children.
 */
public class EasyGuideView extends RelativeLayout {
    private final List<AnchorView> highlightAreas = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EasyGuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this the dim layer would never be painted.
        setWillNotDraw(false);
        // CLEAR needs an offscreen layer so cleared pixels turn transparent and show the window
        // beneath.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHightLightAreas(List<AnchorView> areas) {
        highlightAreas.clear();
        if (areas != null) {
            highlightAreas.addAll(areas);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#B3000000"));
        int[] own = new int[2];
        getLocationOnScreen(own);
        for (AnchorView area : highlightAreas) {
            RectF rect = area.getScreenRect();
            // Subtracting this view's screen position maps the screen rect into view coordinates,
            // e.g. screen left 100 with the view at x 20 clears from x 80.
            rect.offset(-own[0], -own[1]);
            canvas.drawRect(rect, clearPaint);
        }
        super.onDraw(canvas);
    }

    public void release() {
        highlightAreas.clear();
        removeAllViews();
    }
}
