/*
 * Activity host for `SearchHomeFragment`; each launch option travels inside one `Bundle` stored
 * under the "bundle" extra and is handed to the fragment unchanged. `startForPick` opens it for a
 * result with a slide-up animation, and `finish` plays the matching exit only in that pick mode.
 */
package com.valtelin.huifenxiang.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.ModuleType;

/**
 * 搜索的Activity宿主
 */
public class SearchHomeActivity extends SupportActivity {

    /**
     * Read from the bundle's "isPickMode" entry, and decides whether `finish` plays the slide-down
     * exit.
     */
    private boolean pickMode;

    /**
     * The pick bundle has no "functype" or "subtype" entries. The transition is overridden right
     * after starting, so it applies to this activity's entry.
     */
    public static void startForPick(Activity activity, String currentKeyword, int requestCode) {
        Intent intent = new Intent(activity, SearchHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showHotKey", true);
        bundle.putBoolean("showPreference", false);
        bundle.putBoolean("isPickMode", true);
        bundle.putString("keyword", currentKeyword);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.anim_fake_300);
    }

    public static void start(Context context, ModuleType funcType, String hint) {
        start(context, funcType, 0, hint, false, false);
    }

    public static void start(Context context, ModuleType funcType, int subtype, String hint) {
        start(context, funcType, subtype, hint, false, false);
    }

    /**
     * @param funcType          功能类型
     * @param showHotKey        是否显示热搜词
     */
    public static void start(Context context, ModuleType funcType, int subtype, String hint, boolean showHotKey, boolean showPreference) {
        Intent intent = new Intent(context, SearchHomeActivity.class);
        // `NEW_TASK` lets this start from a context that is not an `Activity`.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showHotKey", showHotKey);
        bundle.putBoolean("showPreference", showPreference);
        bundle.putInt("subtype", subtype);
        if (funcType != null) {
            // The enum is stored by ordinal, and a null type becomes -1.
            bundle.putInt("functype", funcType.ordinal());
        } else {
            bundle.putInt("functype", -1);
        }
        bundle.putString("hint", hint);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            pickMode = bundle.getBoolean("isPickMode", false);
        }
        // After recreation the fragment is already restored, so it is added only when none is
        // found.
        if (findFragment(SearchHomeFragment.class) == null){
            loadRootFragment(R.id.fl_search_root, SearchHomeFragment.newInstance(bundle));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Setting the transition right after `finish` makes it the exit animation, mirroring the
        // entry set in `startForPick`.
        if (pickMode)
            overridePendingTransition(R.anim.anim_fake_300, R.anim.bottom_out);
    }
}
