/*
 * Gives static shortcuts that open single screens from any Context. Two routes are used:
 * LoadFragmentActivity.start with a fragment class, or JumpRouter.openFragment with a fully
 * qualified class name given as a string. Every method passes null as the third argument.
 */
package unnamed;

import android.content.Context;

import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.user.daily.DailyRewardFragment;
import com.valtelin.huifenxiang.user.property.MyGoldFragment;

public class PageNavigator {

    public static void openMyGold(Context context) {
        // Passing the class object means a renamed fragment shows up as a compile error here.
        LoadFragmentActivity.start(context, MyGoldFragment.class, null);
    }

    public static void openScreen1(Context context) {
        // The compiler does not check this class name string; it must match the fragment's package
        // and class name exactly.
        JumpRouter.openFragment(context, "unnamed.Screen1Fragment", null);
    }

    public static void openScreen2(Context context) {
        JumpRouter.openFragment(context, "unnamed.Screen2Fragment", null);
    }

    public static void openScreen3(Context context) {
        // Opens a screen by class like openMyGold, so only the fragment class differs between
        // these methods.
        LoadFragmentActivity.start(context, MembershipMerchantListFragment.class, null);
    }

    public static void openScreen4(Context context) {
        JumpRouter.openFragment(context, "unnamed.WelfareCommunityFragment", null);
    }

    public static void openScreen5(Context context) {
        LoadFragmentActivity.start(context, CouponFreeFragment.class, null);
    }

    public static void openScreen6(Context context) {
        LoadFragmentActivity.start(context, AccountSettingsFragment.class, null);
    }

    public static void openScreen7(Context context) {
        LoadFragmentActivity.start(context, ExposeLibFragment.class, null);
    }

    public static void openDailyReward(Context context) {
        LoadFragmentActivity.start(context, DailyRewardFragment.class, null);
    }

    public static void openScreen8(Context context) {
        JumpRouter.openFragment(context, "unnamed.Screen8Fragment", null);
    }

    public static void openScreen9(Context context) {
        JumpRouter.openFragment(context, "unnamed.Screen9Fragment", null);
    }

    public static void openScreen10(Context context) {
        LoadFragmentActivity.start(context, LowPriceFragment.class, null);
    }

    public static void openScreen11(Context context) {
        LoadFragmentActivity.start(context, SkipHopSearchFragment.class, null);
    }
}
