package unnamed;

import com.valtelin.huifenxiang.user.welfare.WelfareListFragment;

/**
 * Pages opened from a list row: a merchant's page is its welfare list (type 4, by proprietor).
 */
public class Navigator {

    public static DelegateHost forMerchant(Merchant merchant) {
        WelfareListFragment fragment = WelfareListFragment.newInstance(4);
        fragment.getArguments().putString("proprieter_id", merchant.getId());
        return fragment;
    }
}
