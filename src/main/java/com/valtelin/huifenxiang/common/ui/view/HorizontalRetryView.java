/*
 * Error view that inflates the same horizontal error layout, binds its back icon, drawee image and
 * container through ButterKnife, and shows an image resource through Fresco. The attribute
 * constructors read the ErrorView styleable before inflating, so imageResId is already set when
 * loadImage builds the URI. The single-argument constructor skips attributes, which leaves
 * imageResId at 0.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class HorizontalRetryView extends RelativeLayout {
    @BindView(R.id.iv_error_back)
    ImageView mIvErrorBack;
    @BindView(R.id.sdv_null_imge)
    SimpleDraweeView mSdvNullImge;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    private int iconResId;
    private float ratio;
    /**
     * The only attribute value that loadImage uses; -1 when the attribute is absent.
     */
    private int imageResId;

    public HorizontalRetryView(Context context) {
        super(context);
        inflateView();
    }

    public HorizontalRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        inflateView();
    }

    public HorizontalRetryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        inflateView();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ErrorView);
        try {
            // Values are read by index within the ErrorView styleable: index 0 is the icon, 1 the
            // image and 2 the ratio. Missing attributes give -1 for ids and 1 for the ratio.
            iconResId = a.getResourceId(0, -1);
            ratio = a.getFloat(2, 1f);
            imageResId = a.getResourceId(1, -1);
        } finally {//不管是否发生异常，都要使用 TypedArray.recycle()方法回收TypedArray。
            a.recycle();
        }
    }

    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.horizontal_error_view, this, true);
        // Binding must follow inflation, because the bound views exist only once the layout is
        // attached, and loadImage needs mSdvNullImge.
        ButterKnife.bind(this);
        loadImage();
    }

    public void loadImage() {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://com.valtelin.huifenxiang/" + imageResId))
                .build();
        mSdvNullImge.setController(controller);
    }


}
