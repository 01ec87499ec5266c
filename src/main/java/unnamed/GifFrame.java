/*
 * Plain holder for one GIF frame's bounds, delay, disposal, transparency, interlacing, colors and
 * buffer offset.
 */
package unnamed;

import android.support.annotation.ColorInt;

class GifFrame {
    int delay;
    @ColorInt
    int[] colors;
    int top;
    int left;
    int right;
    int bottom;
    boolean interlaced;
    int disposal;
    boolean transparent;
    int transparentIndex;
    int bufferStart;
}
