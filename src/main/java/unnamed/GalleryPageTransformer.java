/*
 * Transforms each LinkagePager page by its position relative to the centre page: it scales it
 * down, shifts it sideways and rotates it around Y. Each effect is skipped when its factor is
 * zero.
 */
package unnamed;

import android.support.v4.view.LinkagePager;
import android.view.View;

/**
 * @description:画廊效果PageTransformer
 */
public class GalleryPageTransformer implements LinkagePager.PageTransformer {
    /**
     * 缩放的值
     */
    public float scale = 0.0f;

    /**
     * ViewPager 兩個 Item 之間的距離
     */
    public float pagerMargin = 0.0f;

    /**
     * 首尾的值
     */
    public float spaceValue = 0.0f;

    /**
     * 旋轉角度
     */
    private float rotationY = 0.0f;

    public GalleryPageTransformer(float scale, float pagerMargin, float spaceValue,
                                  float rotationY) {
        this.scale = scale;
        this.pagerMargin = pagerMargin;
        this.spaceValue = spaceValue;
        this.rotationY = rotationY;
    }

    @Override
    public void transformPage(View view, float position) {

        if (scale != 0.0f) {
            // For example, scale 0.2 at position 1 gives 1 - 0.2 = 0.8 before
            // PageScrollUtils.clamp with bounds 0.3 and 1.0.
            float realScale = PageScrollUtils.clamp(1 - Math.abs(scale * position), 0.3f, 1.0f);
            view.setScaleX(realScale);
            view.setScaleY(realScale);
        }
        if (pagerMargin != 0.0f) {

            float realPagerMargin = pagerMargin * position;
            if (spaceValue != 0.0f) {
                // The extra space pushes pages further from the centre, in the same direction as
                // position. For example, pagerMargin 20, spaceValue 30 and position -1 give -20 -
                // 30 = -50.
                float realSpaceValue = PageScrollUtils.clamp(Math.abs(spaceValue * position), 0.0f, 50.0f);
                if (position > 0) {
                    realPagerMargin += realSpaceValue;
                } else {
                    realPagerMargin -= realSpaceValue;
                }
            }
            view.setTranslationX(realPagerMargin);

        }
        if (rotationY != 0.0f) {

            float realRotationY = Math.abs(rotationY * position);
            // The rotation sign is opposite to position, so pages left of centre get a positive
            // rotationY.
            if (position < 0) {
                view.setRotationY(realRotationY);
            } else {
                view.setRotationY(-realRotationY);
            }
        }
    }
}
