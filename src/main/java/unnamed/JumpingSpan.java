/*
 * The animator starts in the constructor and keeps writing a vertical offset into shift. Each
 * measure and draw pass adds that offset to the paint's baseline shift, and each tick invalidates
 * the view to force a new pass.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Moves its character up and back down in a loop (one loopDuration per jump, started delay * position
 * ms late), jumpHeight times the text size, redrawing the TextView as it goes; stop() ends it.
 */
public class JumpingSpan extends MetricAffectingSpan {

    /**
     * Held weakly, so the endless animator does not keep a discarded TextView alive.
     */
    private final WeakReference<TextView> textView;
    private final ValueAnimator animator;
    private int shift;

    public JumpingSpan(TextView view, int loopDuration, int position, int charDelay, float jumpHeight) {
        textView = new WeakReference<>(view);
        // The ascent is negative, so the peak offset is negative and lifts the character: an
        // ascent of -30 with a jumpHeight of 0.5 gives -15 px.
        int height = (int) (view.getPaint().ascent() * jumpHeight);
        animator = ValueAnimator.ofInt(0, height, 0);
        animator.setDuration(loopDuration);
        // Staggers the characters: with a charDelay of 100, position 3 starts 300 ms late; a
        // negative delay counts as 0.
        animator.setStartDelay(Math.max(0, charDelay) * position);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TextView v = textView.get();
                // While the view is gone or detached, ticks are skipped and shift keeps its last
                // value.
                if (v == null || !View.class.isInstance(v) || !v.isAttachedToWindow()) {
                    return;
                }
                shift = (int) animation.getAnimatedValue();
                v.invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        animator.cancel();
        // Reset so the next pass draws the character on its baseline; no redraw is requested here.
        shift = 0;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.baselineShift += shift;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += shift;
    }
}
