/*
 * Hosts the login fragment and offers several ways to open it. The result-based starters bring an
 * existing instance forward instead of stacking another, and use request code 200 unless one is
 * given. launch serves relogin requests from any Context: the static loginInProgress flag
 * suppresses repeat launches until onResume clears it, and a relogin toast appears when
 * App.isLogin is false.
 */
package com.valtelin.huifenxiang.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.CommonUtils;
import unnamed.LoginFragment;
import unnamed.Logger2;

public class LoginActivity extends SupportActivity {
    // Set when a relogin has been started and cleared once the screen resumes
    private static boolean loginInProgress;

    public static void startFromFragment(Fragment fragment) {
        // Returns without starting anything when the fragment is null, detached or its activity is
        // finishing.
        if (fragment != null
                && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // REORDER_TO_FRONT moves an existing LoginActivity in the task to the top, and
            // SINGLE_TOP avoids creating a duplicate when it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The result returns to this fragment's onActivityResult under request code 200.
            fragment.startActivityForResult(intent, 200);
        }
    }

    public static void startForResult(Activity activity) {
        startForResultWithCode(activity, 200);
    }

    public static void startForResultWithCode(Activity activity, int code) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, code);
    }

    public static void startFromFragmentWithCode(Fragment fragment, int code) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivityForResult(intent, code);
    }

    public static void launch(Context context) {
        // Logs the flag before checking it, so skipped launches still leave a trace.
        Logger2.d("app", "request relogin, login is starting:" + loginInProgress);
        if (!loginInProgress) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // NEW_TASK is required because the Context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            // Set after starting, so if two expired-session calls arrive before the screen
            // resumes, only the first starts it and the second is logged and skipped.
            loginInProgress = true;
            if (!App.isLogin()) {
                CommonUtils.showToast(context, R.string.please_relogin);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_fragment);
        LoginFragment fragment = findFragment(LoginFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_main_root, new LoginFragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on every resume lets later launch calls work again once the screen has
        // been shown.
        loginInProgress = false;
    }
}
