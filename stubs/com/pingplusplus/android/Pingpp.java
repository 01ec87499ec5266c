// Stand-in for Ping++ (com.pingplusplus.android.Pingpp). No payment channel can be reached here: createPayment
// opens PaymentActivity, which answers the caller's onActivityResult (REQUEST_CODE_PAYMENT, RESULT_OK,
// "pay_result") with "cancel", so nothing is paid, unless a test's own call to setTestResult chose the answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x7761;

    private static volatile String testResult;
    private static volatile String testErrorMsg;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /** for tests only: the next payments answer this pay_result ("success", "fail", "cancel", "invalid") */
    public static void setTestResult(String payResult, String errorMsg) {
        testResult = payResult;
        testErrorMsg = errorMsg;
    }

    static String result() {
        return testResult == null ? "cancel" : testResult;
    }

    static String errorMsg() {
        return testResult == null ? "" : testErrorMsg;
    }
}
