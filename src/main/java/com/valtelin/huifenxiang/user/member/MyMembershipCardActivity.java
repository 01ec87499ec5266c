/*
 * Hosts the membership card screen in a single-fragment container: show starts it, and onCreate
 * mounts a MembershipCardFragment as the root.
 */
package com.valtelin.huifenxiang.user.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.MembershipCardFragment;

public class MyMembershipCardActivity extends SupportActivity {


	public static void show(Context context) {
		Intent intent = new Intent(context, MyMembershipCardActivity.class);
		// NEW_TASK lets show start the activity from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_fragment);

		// When a MembershipCardFragment is already present, loading is skipped, so the root is not
		// added twice.
		if (findFragment(MembershipCardFragment.class) == null) {
			loadRootFragment(R.id.fl_main_root, new MembershipCardFragment());
		}
	}
}
