/*
 * Base for view animations. A subclass fills the shared AnimatorSet in prepareView, and animate
 * resets the view, applies the duration, an optional interpolator, a start delay and a listener,
 * then targets and starts the set. start is the public entry point and simply runs animate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class ViewAnimator {
    protected AnimatorSet animatorSet;
    /**
     * Milliseconds, applied to the whole set on every animate call.
     */
    protected long duration = 200;
    private long startDelay;
    private Interpolator interpolator;

    protected ViewAnimator() {
        animatorSet = new AnimatorSet();
    }

    public ViewAnimator setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void start(View view) {
        animate(view);
    }

    abstract public void prepareView(View view);

    protected void animate(View view) {
        // Resetting before prepareView lets the subclass build its animators from neutral alpha,
        // scale, translation and rotation rather than from a previous run's end state.
        resetView(view);
        prepareView(view);
        animatorSet.setDuration(duration);
        if (interpolator != null) animatorSet.setInterpolator(interpolator);
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }
        if (listener != null) {
            // Forwards each of the set's four events to the listener unchanged.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }
            });
        }

        // Set after prepareView so that every animator the subclass added receives the view as its
        // target.
        animatorSet.setTarget(view);
        animatorSet.start();
    }

    public static void resetView(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }

    private AnimationListener listener;

    public interface AnimationListener {
        void onAnimationStart(Animator animation);

        void onAnimationRepeat(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);
    }
}
