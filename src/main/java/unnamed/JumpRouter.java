/*
 * Turns a jump type code, usually from a HomeFunction ad, into the matching screen launch and
 * reports whether the jump was accepted. handleJump switches on the type. Type 3 goes through a
 * ModuleType and, for some module types, a SortType before falling back to FunctionTypeFactory.
 * The static helpers below start activities or create fragments from full class names by
 * reflection, so a wrong name fails only at run time.
 */
package unnamed;

import com.valtelin.huifenxiang.product.brand.BrandListActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.welfare.WelfareClubActivity;
import com.valtelin.huifenxiang.category.CategoryListActivity;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.discovery.DiscoveryDetailActivity;
import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.product.jd.JDListWebActivity;
import com.valtelin.huifenxiang.user.invite.InviteCodeShareActivity;
import com.tencent.bugly.beta.Beta;

/**
 * 首页广告跳转帮助类
 */
public class JumpRouter {

    /**
     * A null ad returns false and opens nothing; otherwise its fields are passed to handleJump
     * unchanged.
     */
    public static boolean handleAd(Activity activity, HomeFunction ad) {
        if (ad == null) {
            return false;
        }

        return handleJump(activity,
                ad.getJumpType(),
                ad.getFuncId(),
                ad.getSubtype(),
                ad.getLink(),
                ad.getJumpName(),
                ad.getDetailId());
    }

    public static boolean handleJump(Activity activity, int jumptype, int funcId, int subtype, String url, String jumpname, String detailId) {
        // Starts true, so types -1 and 13, which open nothing, still report success; only rejected
        // type 3 jumps and unknown types set it false.
        boolean result = true;
        switch (jumptype) {
            case -1:    //不支持
            case 13:    //众统结果
                break;
            case 0:     //兴趣详情
                InterestDetailActivity.startFromActivity(activity, funcId);
                break;
            case 1:     //H5外链
                WebActivity.start(activity, url, jumpname);
                break;
            case 2:     //分类列表
                CategoryListActivity.start(activity, funcId, jumpname);
                break;
            case 3: {   //功能
                // A negative funcId is rejected before it is mapped to a ModuleType.
                if (funcId < 0) {
                    result = false;
                    break;
                }
                // JD with a non-empty url and every DISCOVERY jump return here. JD with an empty
                // url, SELECTION with another subtype and all other module types fall through to
                // FunctionTypeFactory.
                ModuleType funcType = ModuleType.intToType(funcId);
                switch (funcType) {
                    case JD:
                        if (!TextUtils.isEmpty(url)) {
                            JDListWebActivity.start(activity, url);
                            return result;
                        }
                        break;
                    case DISCOVERY:
                        if (TextUtils.isEmpty(url)) {
                            result = false;
                        } else {
                            DiscoveryDetailActivity.launch(activity, url, detailId);
                        }

                        return result;
                    case SELECTION:
                        // Only these three subtypes open a fixed screen; any other subtype
                        // continues to the factory below.
                        switch (SortType.intToType(subtype)) {
                            case EXPOSE:
                                PageNavigator.openScreen7(activity);
                                return result;
                            case LOW_PRICE:
                                PageNavigator.openScreen10(activity);
                                return result;
                            case SKIP_HOP:
                                PageNavigator.openScreen11(activity);
                                return result;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }

                //查看是否支持此功能类型
                Product2 function = FunctionTypeFactory.createFunction(funcType, subtype);
                // A null function means the module type and subtype pair has no screen, so the
                // jump returns false.
                if (function != null) {
                    function.open(activity, detailId);
                    break;
                }
                result = false;
                break;
            }
            case 4:     //品牌相关
                // The brand list takes funcId as a string id.
                BrandListActivity.start(activity, String.valueOf(funcId));
                break;
            case 7:     //每日领取
                PageNavigator.openDailyReward(activity);
                break;
            case 8:     //蜜源
                PageNavigator.openScreen7(activity);
                break;
            case 10:    //邀请码分享
                InviteCodeShareActivity.start(activity);
                break;
            case 14:    //优惠券
                // Opened by class name through open, with an Intent carrying no extras.
                open(activity, "user.property.MyCouponsActivity", new Intent());
                break;
            case 15:    //福利俱乐部
                WelfareClubActivity.show(activity);
                break;
            case 16:    //商品详情
                CommodityLauncher.launch(activity, detailId, null, subtype, 4);
                break;
            default:
                // Unknown types run Bugly's upgrade check and show a low-version toast before
                // returning false.
                Beta.checkUpgrade(false, false);
                CommonUtils.showToast(activity, R.string.low_version);
                result = false;
                break;
        }
        return result;
    }

    /**
     * Opens a screen of com.valtelin.huifenxiang by its class name, with the extras its own
     * starter puts (for screens not in this build yet: the name resolves once they are).
     */
    public static void open(Context context, String name, Intent extras) {
        // Sets the target on the caller's Intent itself, so the same object is the one started.
        extras.setClassName(context, "com.valtelin.huifenxiang." + name);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android rejects the call.
        if (!(context instanceof Activity)) {
            extras.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(extras);
    }

    /** A fragment by its full class name in LoadFragmentActivity (PageNavigator's way). */
    public static void openFragment(Context context, String name, Bundle args) {
        // Always adds FLAG_ACTIVITY_NEW_TASK, so it works from any Context; the fragment name and
        // args travel as the fragment_name and bundle extras.
        context.startActivity(new Intent(context, LoadFragmentActivity.class)
                .putExtra("fragment_name", name).putExtra("bundle", args)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A fragment by its full class name, for a fragment stack (startFragment). */
    public static DelegateHost fragment(Context context, String name, Bundle args) {
        // Fragment.instantiate builds the class through its no-argument constructor and attaches
        // args; a class that is not a DelegateHost fails the cast with ClassCastException.
        return (DelegateHost) Fragment.instantiate(context, name, args);
    }

    /** A search result list by its full class name with its newInstance's arguments; null while it is out. */
    public static SearchResult searchResult(String name, String key, String keyword) {
        try {
            // A missing class, or one without an accessible no-argument constructor, is caught and
            // gives null. A class that is not a Fragment or SearchResult throws
            // ClassCastException, which is not caught.
            Fragment fragment = (Fragment) Class.forName(name).newInstance();
            Bundle args = new Bundle();
            args.putString(key, keyword);
            fragment.setArguments(args);
            return (SearchResult) fragment;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
