/*
 * Loads four transition animations from the resource ids held by a StateHolder, substituting the
 * library's no_anim resource for any id of 0. setFragmentAnimator reloads all four, so swapping
 * the holder refreshes the public fields at once. Two placeholder animations are created lazily
 * and cached, and createChildAnimation builds an empty animation timed to the exit animation so
 * nested or ViewPager fragments stay in step with their parent.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.yokeyword.fragmentation.R;

/**
 * 专门处理 转场动画
 */
public final class FragmentAnimatorHelper {
    /**
     * These fields are replaced on each setFragmentAnimator call, so a caller holding an old
     * reference keeps the previous Animation.
     */
    public Animation enterAnim, exitAnim, popEnterAnim, popExitAnim;
    private Animation noAnim;
    private Animation emptyAnim;

    private StateHolder fragmentAnimator;

    private Context context;

    public FragmentAnimatorHelper(Context context, StateHolder fragmentAnimator) {
        // The context must be set before setFragmentAnimator, because the init methods load
        // resources through it.
        this.context = context;
        setFragmentAnimator(fragmentAnimator);
    }

    public void setFragmentAnimator(StateHolder fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;

        initEnterAnim();
        initExitAnim();
        initPopEnterAnim();
        initPopExitAnim();
    }

    public Animation getNoAnim() {
        // Loaded on the first call only; later calls reuse the same instance.
        if (noAnim == null) {
            noAnim = AnimationUtils.loadAnimation(context, R.anim.no_anim);
        }
        return noAnim;
    }

    public Animation getEmptyAnim() {
        if (emptyAnim == null) {
            // An anonymous subclass that applies no transformation and keeps Animation's default
            // duration of 0.
            emptyAnim = new Animation() {
            };
        }
        return emptyAnim;
    }

    @Nullable
    public Animation createChildAnimation(Fragment fragmentParent) {
        Animation animation = null;
        // Matches a visible ViewPager page, whose FragmentPagerAdapter tag begins
        // "android:switcher:", or a shown fragment whose parent is being removed; because && binds
        // tighter than ||, the tag and visibility checks group together.
        if (fragmentParent.getTag() != null && fragmentParent.getTag().startsWith("android:switcher:") && fragmentParent.getUserVisibleHint() //对应ViewPager 下的情况
                || (fragmentParent.getParentFragment() != null && fragmentParent.getParentFragment().isRemoving() && !fragmentParent.isHidden())) { // 对应 子Fragment 下有子子 Fragment 的情况

            // 使用一个空动画 来同步动画时间
            animation = new Animation() {
            };
            // If exitAnim lasts 300 ms, this blank animation also lasts 300 ms, so the child stays
            // put while the parent exits.
            animation.setDuration(exitAnim.getDuration());
        }
        return animation;
    }

    private Animation initEnterAnim() {
        // An id of 0 means no animation was given, so no_anim is loaded instead; the other three
        // init methods follow the same rule.
        if (fragmentAnimator.getEnter() == 0) {
            enterAnim = AnimationUtils.loadAnimation(context, R.anim.no_anim);
        } else {
            enterAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getEnter());
        }
        return enterAnim;
    }

    private Animation initExitAnim() {
        if (fragmentAnimator.getExit() == 0) {
            exitAnim = AnimationUtils.loadAnimation(context, R.anim.no_anim);
        } else {
            exitAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getExit());
        }
        return exitAnim;
    }

    private Animation initPopEnterAnim() {
        if (fragmentAnimator.getPopEnter() == 0) {
            popEnterAnim = AnimationUtils.loadAnimation(context, R.anim.no_anim);
        } else {
            popEnterAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getPopEnter());
        }
        return popEnterAnim;
    }

    private Animation initPopExitAnim() {
        if (fragmentAnimator.getPopExit() == 0) {
            popExitAnim = AnimationUtils.loadAnimation(context, R.anim.no_anim);
        } else {
            popExitAnim = AnimationUtils.loadAnimation(context, fragmentAnimator.getPopExit());
        }
        return popExitAnim;
    }
}
