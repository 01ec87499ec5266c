// Stand-in for Ping++'s payment screen (com.pingplusplus.android.PaymentActivity): answers at once with the
// pay_result Pingpp gives ("cancel" unless a test set another).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", Pingpp.result());
        data.putExtra("error_msg", Pingpp.errorMsg());
        setResult(RESULT_OK, data);
        finish();
    }
}
