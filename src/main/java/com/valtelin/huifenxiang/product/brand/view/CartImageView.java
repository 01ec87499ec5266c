/*
 * Plays a one-shot add-to-cart animation. The constructor adds a cart icon to parent, places it
 * over the from view, and moves it to the to view's position in 500 ms. It then removes itself and
 * notifies the context if that context implements CartAnimationListener. All positions are window
 * coordinates, converted into parent's space by subtracting parent's own window offset.
 */
package com.valtelin.huifenxiang.product.brand.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A copy of the add-to-cart button's picture that flies from that button to the cart icon inside
 * parent, then goes away and tells the host (a CartAnimationListener) that it arrived.
 */
public class CartImageView extends ImageView {

    public interface CartAnimationListener {
        void onAnimationEnd();
    }

    public CartImageView(final Context context, final ViewGroup parent, View from, View to) {
        super(context);
        int[] origin = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        parent.getLocationInWindow(origin);
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        setImageResource(com.valtelin.huifenxiang.R.drawable.ic_cart);
        // The icon takes to's size once to has been laid out. A zero width or height, as before
        // measurement, falls back to WRAP_CONTENT.
        parent.addView(this, new ViewGroup.LayoutParams(to.getWidth() > 0 ? to.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                to.getHeight() > 0 ? to.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT));
        // Example: parent at window x 0 and from at x 100 with width 60 gives x = 100 − 0 + 30 =
        // 130. The icon's left edge therefore starts at from's horizontal centre, level with
        // from's top.
        setX(start[0] - origin[0] + from.getWidth() / 2f);
        setY(start[1] - origin[1]);
        // The end point is to's top-left corner in parent coordinates, so the icon lands aligned
        // with to.
        animate().x(end[0] - origin[0]).y(end[1] - origin[1]).setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the view keeps repeated animations from piling up in parent.
                        // The callback fires only when the Context passed in implements the
                        // listener.
                        parent.removeView(CartImageView.this);
                        if (context instanceof CartAnimationListener) {
                            ((CartAnimationListener) context).onAnimationEnd();
                        }
                    }
                }).start();
    }
}
