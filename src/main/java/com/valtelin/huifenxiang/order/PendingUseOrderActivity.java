package com.valtelin.huifenxiang.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

import unnamed.OrderListFragment2;
import unnamed.PendingUseFragment;

public class PendingUseOrderActivity extends ToolBarActivity implements OrderListFragment2.OrderListCallback {

    public static void show(Context context) {
        Intent intent = new Intent(context, PendingUseOrderActivity.class);
        // Needed when context is not an Activity, such as an application context, because Android
        // rejects starting an activity from one without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_support_fragment);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_root, PendingUseFragment.newInstance())
                    .commit();
        }

    }

    @Override
    public void onDataLoaded() {

    }
}
