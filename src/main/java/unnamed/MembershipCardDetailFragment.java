/*
 * Shows one membership card's seller, rights and expiry date in a toolbar fragment, reading the
 * card from the arguments bundle that newInstance fills. The use button opens the seller's page
 * through MerchantRouter for a logged-in user, or starts login otherwise. The button is hidden for
 * expired cards and disabled when no card was passed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.user.account.LoginActivity;

public class MembershipCardDetailFragment extends BaseToolbarFragment {

    public static BaseToolbarFragment newInstance(MembershipCard bean) {

        Bundle bundle = new Bundle();
        // This key must match the one read in initViews, or the card arrives as null and the
        // screen stays blank with a disabled button.
        bundle.putParcelable("MembershipCardBean", bean);

        BaseToolbarFragment fragment = new MembershipCardDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        LeftTextEdit lteSeller = (LeftTextEdit) findView(R.id.lte_seller);
        LeftTextEdit lteRights = (LeftTextEdit) findView(R.id.lte_rights);
        LeftTextEdit lteValidity = (LeftTextEdit) findView(R.id.lte_validity);
        final TextView btnToUse = (TextView) findView(R.id.btn_to_use);

        // getArguments is non-null here only when the fragment was built through newInstance.
        final MembershipCard bean = getArguments().getParcelable("MembershipCardBean");

        if (bean != null) {
            lteSeller.setText(bean.getSellerName());
            lteRights.setText(bean.getLegalRight());
            lteValidity.setText(bean.getExpirationDate());

            btnToUse.setEnabled(true);
            // An expired card leaves the button enabled but removes it from the layout, so the
            // click listener set below cannot be reached.
            if (bean.isExpired()) {
                btnToUse.setVisibility(View.GONE);
            }

            btnToUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who are not logged in go to login; the seller's page is built only at
                    // click time.
                    if (App.isLogin()) {
                        startFragment(MerchantRouter.create(bean.getSellerId(), bean.getClsid(), bean.getSellerName()));
                    } else {
                        LoginActivity.startForResult(activity);
                    }
                }
            });
        } else {
            btnToUse.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_membership_card_detail;
    }

    /**
     * Does nothing, so a retry leaves the screen as it is.
     */
    @Override
    protected void onRetry2() {

    }

    @Override
    protected int getTitleRes() {
        return R.string.membership_card_detail;
    }
}
