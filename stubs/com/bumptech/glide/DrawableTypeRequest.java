// Stand-in for Glide 3.7.0's DrawableTypeRequest (see Glide.java): decodes a local image file into the view.
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class DrawableTypeRequest<T> {
    private final T model;
    private final boolean paused;

    DrawableTypeRequest(T model, boolean paused) {
        this.model = model;
        this.paused = paused;
    }

    public void into(ImageView view) {
        if (!paused && model != null) {
            view.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(model)));
        }
    }
}
