/*
 * A toolbar page that hosts the shared welfare list as a child fragment and refreshes it once the
 * activity exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.welfare.WelfareListFragment;

public class WelfareCouponFragment extends BaseToolbarFragment {

    private WelfareListFragment mFragment;

    public static BaseFragment newInstance() {
        WelfareCouponFragment fragment = new WelfareCouponFragment();
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.welfare_coupon_huifengxian;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welfare_add_list;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        mFragment = WelfareListFragment.newInstance(2);

        // commitNow attaches the child synchronously, so it is in place before this method returns
        // rather than after a later pass.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment)
                .commitNow();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mFragment is only assigned in onViewCreated; if that has not run first, this is a null
        // dereference.
        mFragment.onRefresh();
    }

    @Override
    protected void onRetry2() {

    }
}
