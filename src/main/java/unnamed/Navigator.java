package unnamed;

import android.os.Bundle;

import com.valtelin.huifenxiang.App;

/**
 * Pages opened from a list row: a merchant's page is its welfare list (type 4, by proprietor).
 */
public class Navigator {

    public static DelegateHost forMerchant(Merchant merchant) {
        // WelfareListFragment.newInstance(4)'s arguments, by class name while it is out of the build.
        Bundle args = new Bundle();
        args.putInt("welfare_type", 4);
        args.putString("proprieter_id", merchant.getId());
        return JumpRouter.fragment(App.getContext(), "com.valtelin.huifenxiang.user.welfare.WelfareListFragment", args);
    }
}
