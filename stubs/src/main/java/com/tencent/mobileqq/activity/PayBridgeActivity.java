// Stand-in for the host messenger app's payment bridge screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Hands a payment ("json" or the open-service extras) to the host's payment service and returns
 * its outcome. The stand-in host has no payment service: every payment is refused. It returns
 * {@link #RESULT_PAY_REFUSED} with payState {@link #PAY_STATE_FAILED}, provideState
 * {@link #PROVIDE_STATE_NONE} and a message, and nothing is bought.
 */
public class PayBridgeActivity extends Activity {
    private static final String TAG = "PayBridgeActivity";
    /** Result code of a refused payment (neither success, 0, nor a switch to the web page, -5). */
    public static final int RESULT_PAY_REFUSED = 2;
    public static final int PAY_STATE_FAILED = -1;
    public static final int PROVIDE_STATE_NONE = -1;
    public static final String MSG_REFUSED = "payment is not available";

    /**
     * Starts a payment of goods described by {@code json}; the outcome comes back to
     * {@code activity} under {@code requestCode}.
     */
    public static void tenpay(Activity activity, String json, int requestCode, String description) {
        Intent intent = new Intent(activity, PayBridgeActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("pay_requestcode", requestCode);
        intent.putExtra("description", description);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "payment refused: no payment service");
        Intent result = new Intent();
        result.putExtra("payState", PAY_STATE_FAILED);
        result.putExtra("provideState", PROVIDE_STATE_NONE);
        result.putExtra("msg", MSG_REFUSED);
        setResult(RESULT_PAY_REFUSED, result);
        finish();
    }
}
