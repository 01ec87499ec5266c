/*
 * Shows a centred vertical block with an animated image and a reload text. Each constructor reads
 * the styled attributes first and then calls initView, which inflates the layout, binds the two
 * views and calls loadGif. loadGif uses gifResId and reloadAlpha, so the attributes must be read
 * before it runs.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

/**
 * 错误信息图
 *
 */

public class RetryView extends LinearLayout {

    @BindView(R.id.sdv_null_gif)
    SimpleDraweeView mSdvNullGif;
    @BindView(R.id.tv_reload)
    TextView mTvReload;

    private int iconResId;
    private float reloadAlpha;
    private int gifResId;

    /**
     * No attribute set is given here, so the same defaults apply as for an absent attribute:
     * -1 for the ids and 1.0 for the reload alpha.
     */
    public RetryView(Context context) {
        super(context);
        readAttributes(null);
        initView();
    }

    public RetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }

    public RetryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        // Indices 0, 1 and 2 are positions in the ErrorView styleable array, read as the icon id,
        // the animation id and the reload alpha; recycle in finally returns the array even when a
        // read throws.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ErrorView);
        try {
            iconResId = typedArray.getResourceId(0, -1);
            reloadAlpha = typedArray.getFloat(2, 1.0f);
            gifResId = typedArray.getResourceId(1, -1);
        } finally {
            typedArray.recycle();
        }
    }

    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.merge_retry_view, this, true);
        ButterKnife.bind(this);
        loadGif();
    }

    public void loadGif() {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://com.valtelin.huifenxiang/" + gifResId))
                .build();
        mSdvNullGif.setController(controller);


        mTvReload.setAlpha(reloadAlpha);
    }
}
