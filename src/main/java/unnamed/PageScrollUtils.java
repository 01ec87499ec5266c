/*
 * Pure helpers for a centered pager: one turns a drag inside the side margins into a page step,
 * and one clamps a value into a range.
 */
package unnamed;

public class PageScrollUtils {

    /**
     * 计算页面指示器的偏移量
     *
     * @param containerWidth 容器的总宽度
     * @param pagerWidth 一页的宽度
     * @param oldX 前一个位置
     * @param newX 后一个位置
     * @return 偏移量
     */
    public static int calculatePageOffset(int containerWidth, int pagerWidth,
                                          float oldX, float newX) {

        int offset = 0;
        // Margin width on each side of the centered page; integer division drops any odd pixel.
        int scrollSize = (containerWidth - pagerWidth) / 2;// 两侧不可点击区域
        int ceil = 0;

        // Example: containerWidth 1000, pagerWidth 200 gives margin 400; a drag from 350 to 150
        // gives ceil(250/200) = 2, so offset -2. From 650 to 700 past the right edge 600 gives
        // ceil(0.5) = 1. Any other drag gives 0.
        if (oldX < scrollSize && newX < scrollSize) {
            // 页面指示器向前滚动
            ceil = (int) Math.ceil((scrollSize - newX) / pagerWidth);
            offset = -ceil;
        } else if (oldX > (containerWidth + pagerWidth) / 2
                && newX > (containerWidth + pagerWidth) / 2) {
            // 页面指示器向后滚动
            ceil = (int) Math.ceil((newX - (containerWidth + pagerWidth) / 2)
                    / pagerWidth);
            offset = ceil;
        }
        return offset;
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

}
