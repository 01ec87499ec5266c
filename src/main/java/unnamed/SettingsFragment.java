/*
 * Settings screen with three preference rows, each routed through a single onClick switch on the
 * clicked view's id. The feedback row opens a feedback fragment, the privacy row opens a web page,
 * and the version row runs an upgrade check. The version row also shows a fixed version label,
 * which is set once the activity exists.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;
import com.tencent.bugly.beta.Beta;

public class SettingsFragment extends BaseToolbarFragment implements View.OnClickListener {
    /**
     * Assigned in initViews and written in onActivityCreated, which relies on initViews having
     * already run.
     */
    PrefItemView appVersionItem;

    @Override
    protected int getTitleRes() {
        return R.string.settings;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        appVersionItem = (PrefItemView) findView(R.id.pv_app_version);
        findView(R.id.pv_feedback).setOnClickListener(this);
        findView(R.id.pv_privacy_agreement).setOnClickListener(this);
        findView(R.id.pv_app_version).setOnClickListener(this);
    }

    @Override
    protected void onRetry2() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The version text is a fixed string and is not read from the installed package.
        appVersionItem.setRightText("当前版本：3.2.0");
    }

    @Override
    public void onClick(View v) {
        // Ids with no matching case are ignored.
        switch (v.getId()) {
            case R.id.pv_feedback:
                openFeedback();
                break;
            case R.id.pv_privacy_agreement:
                openPrivacyPolicy();
                break;
            case R.id.pv_app_version:
                checkUpgrade();
                break;
        }
    }

    void openPrivacyPolicy() {
        // Opens a web page fragment at a fixed address, titled with the policy string resource.
        startFragment(WebPageFragment.newInstance("https://app.example/appserver/privacy.do", getString(R.string.policy_title)));
    }

    public void openFeedback() {
        startFragment(new FeedbackFragment());
    }

    public void checkUpgrade() {
        // Calls Bugly's upgrade check as a user-initiated, non-silent request.
        Beta.checkUpgrade(true, false);
    }
}
