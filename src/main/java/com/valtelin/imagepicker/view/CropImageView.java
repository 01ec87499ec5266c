package com.valtelin.imagepicker.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * The picker's crop view; ImagePicker keeps its crop frame shape.
 */
public class CropImageView extends AppCompatImageView {

    public enum CropStyle {
        RECTANGLE
    }

    public CropImageView(Context context) {
        super(context);
    }
}
