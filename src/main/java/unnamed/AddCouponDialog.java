/*
 * Shows a bottom sheet with two ways to add a coupon plus a cancel button. Each choice opens its
 * screen as a fragment on the hosting activity when the context is a SupportActivity, and every
 * button then hides the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

public class AddCouponDialog extends BottomDialog {

    public AddCouponDialog(Context context) {
        super(context, R.layout.dialog_welfare_add_coupon);
        // The view lookups depend on the layout passed to the superclass constructor, and the
        // click handlers capture the constructor's context.
        findViewById(R.id.tv_add_tao_bao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context of any other type skips the navigation, but the dialog still closes.
                if (context instanceof SupportActivity) {
                    ((SupportActivity) context).startFragment(WelfareCreateByUrlFragment.newInstance());
                }
                hide();
            }
        });
        findViewById(R.id.tv_add_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof SupportActivity) {
                    ((SupportActivity) context).startFragment(WelfareCouponFragment.newInstance());
                }
                hide();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }
}
