/*
 * Hosts the SMS verification fragment used to change the pay password and, on each creation, asks
 * the user service whether pay-password entry is locked. A locked result opens a dialog that can
 * only close the screen. A NetworkErrorException opens a dialog offering to close or to repeat the
 * lock-status request, and other errors are ignored. Callers start it through show (mode 0) or
 * showWithMode (mode 1), and the mode is passed on to the fragment.
 */
package com.valtelin.huifenxiang.user.account;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.LockStatusBean;
import unnamed.ResultObserver;
import unnamed.SmsVerifyFragment;
import unnamed.UserServiceClient;

public class ChangePayPasswdActivity extends SupportActivity {

    /**
     * Read from the "mode" extra, defaulting to 0 when started through show; it reaches the
     * fragment only when a new one is created.
     */
    private int mode;

    public static void show(Context context) {
        Intent intent = new Intent(context, ChangePayPasswdActivity.class);
        // NEW_TASK lets callers start the screen from a non-activity Context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the "mode" extra set to 1.
     * @param context
     */
    public static void showWithMode(Context context) {
        Intent intent = new Intent(context, ChangePayPasswdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_fragment);
        mode = getIntent().getIntExtra("mode", 0);
        SmsVerifyFragment fragment = findFragment(SmsVerifyFragment.class);
        // After recreation the fragment manager restores the existing fragment, so loading a root
        // only when none is found avoids stacking a second copy.
        if (fragment == null) {
            loadRootFragment(R.id.fl_main_root, SmsVerifyFragment.newInstance(mode));
        }

        requestLockStatus();
    }

    private void requestLockStatus() {
        new UserServiceClient().isPayPasswordValid(new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // The cast assumes the service emits a LockStatusBean; any other type throws
                // ClassCastException here.
                handleLockStatus((LockStatusBean) o);
            }

            @Override
            public void onError(Throwable e) {
                // The isFinishing check keeps dialogs off a closing activity.
                if (!isFinishing() && e instanceof NetworkErrorException) {
                    showNetworkErrorDialog();
                }
            }

            public void handleLockStatus(LockStatusBean lockStatus) {
                if (!isFinishing() && lockStatus.isLocked()) {
                    showLockedDialog(lockStatus.getTime());
                }
            }
        });
    }

    /**
     * The message is the lock status's time string, shown as it is.
     */
    private void showLockedDialog(String msg) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(msg)
                .setPositiveButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChangePayPasswdActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .create();
        // Together with setCancelable(false), neither the back key nor an outside tap dismisses
        // the dialog, so the user must press the button that finishes the screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showNetworkErrorDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.request_data_error_msg)
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChangePayPasswdActivity.this.finish();
                    }
                })
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry repeats the whole lock-status request with a new observer, so a
                        // second network failure reopens this dialog.
                        requestLockStatus();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
