/*
 * Shows the membership merchant list fragment inside a single fragment container.
 */
package com.valtelin.huifenxiang.product.membership;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.MembershipMerchantListFragment;

/**
 * 会员购
 */
public class MembershipActivity extends SupportActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_fragment);

        // The root fragment is loaded only when none is present, so a restored fragment is not
        // added a second time.
        if (findFragment(MembershipMerchantListFragment.class) == null) {
            loadRootFragment(R.id.fl_main_root, new MembershipMerchantListFragment());
        }
    }
}
