/*
 * Draws a 3x3 grid of cells that pulse with staggered delays, laid out to fill the drawable's draw
 * rect.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public class GridLoadingDrawable extends SpriteDrawable {
  @Override public Sprite[] createSprites() {
    // The delays by row are 200-300-400, 100-200-300 and 0-100-200, so the pulse starts at the
    // bottom-left cell and sweeps diagonally to the top-right.
    int[] delays = { 200, 300, 400, 100, 200, 300, 0, 100, 200 };
    PulseCell[] gridItems = new PulseCell[9];
    for (int i = 0; i < gridItems.length; i++) {
      gridItems[i] = new PulseCell();
      gridItems[i].setDelay(delays[i]);
    }
    return gridItems;
  }

  @Override protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    Rect rect = getDrawRect(bounds);
    // Each cell is 33% of the rect in each direction, with column i%3 and row i/3. For example, a
    // rect 90 px wide gives 29 px cells at x offsets 0, 29 and 58.
    int width = (int) (rect.width() * 0.33f);
    int height = (int) (rect.height() * 0.33f);
    for (int i = 0; i < getChildCount(); i++) {
      int x = i % 3;
      int y = i / 3;
      int l = rect.left + x * width;
      int t = rect.top + y * height;
      Sprite sprite = getSpriteAt(i);
      sprite.setSpriteBounds(l, t, l + width, t + height);
    }
  }

  class PulseCell extends RectDrawable {

    private PulseCell() {
    }

    @Override public ValueAnimator createAnimator() {
      // Over 1300 ms the animated value goes from 1 down to 0 by 35%, back to 1 by 70%, then holds
      // at 1 until the end.
      float[] fractions = new float[] { 0f, 0.35f, 0.7f, 1f };
      return new AnimatorBuilder(this)
          .keyframes(fractions, new Float[] { 1f, 0f, 1f, 1f })
          .duration(1300)
          .fractions(fractions)
          .build();
    }
  }
}
