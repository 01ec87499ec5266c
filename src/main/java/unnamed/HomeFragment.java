/*
 * Sets up the home screen. The search box opens the search screen, and the message button opens
 * disclosure creation for logged-in users but sends everyone else to login. A status-bar spacer is
 * sized, and a one-time search guide overlay appears after the first layout.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.search.SearchHomeActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

public class HomeFragment extends BaseFragment {
    private View statusBarView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override protected void initView(View rootView) {
        super.initView(rootView);
        bindViews(rootView);
    }

    private void bindViews(View view) {
        statusBarView = view.findViewById(R.id.v_status);

        view.findViewById(R.id.et_search).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SearchHomeActivity.start(getContext(), ModuleType.SELECTION, SortType.PARITY.ordinal(), getString(R.string.search_selection_hint), true, true);
            }
        });

        view.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (isLogin()) {
                    ((SupportActivity) activity).startFragment(new DiscloseCreateFragment());
                }
            }
        });

        // From Lollipop up, the spacer takes the status bar's height; on older versions it is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight();
            statusBarView.setLayoutParams(params);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
        if (!AppPreferences.peekInstance().isGuideShown("home")) {
            // Waits for layout so the search box has a screen position. The listener removes
            // itself, and the preference is marked so the guide shows only once.
            getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    showSearchGuide();
                    AppPreferences.peekInstance().markGuideShown("home");
                    getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

        }
    }

    private void showSearchGuide() {
        View searchView = getRootView().findViewById(R.id.et_search);
        int[] loc = new int[2];
        searchView.getLocationOnScreen(loc);
        // The arrow sits at the horizontal center of the screen and 60% of the way down the search
        // box. The guide view spans the full width and is placed 15dp below the bottom of the box.
        GuideOverlay guide = new GuideOverlay.Builder(getActivity())
                .addIndicator(R.drawable.ic_guide_top,
                        CommonUtils.getScreenWidth(getContext()) / 2, (int) (loc[1] + searchView.getHeight() * 0.6))
                .addView(LayoutInflater.from(getContext()).inflate(R.layout.view_guide_search, null),
                        0, loc[1] + searchView.getHeight() + CommonUtils.dp2px(getContext(), 15),
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .build();
        guide.show();
    }

    /**
     * When the user is not logged in, this starts login for a result and returns false.
     */
    private boolean isLogin() {
        if (!App.isLogin()) {
            LoginActivity.startForResult(activity);
            return false;
        } else {
            return true;
        }

    }

}
