// Stand-in for the host messenger app's gesture password unlock screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Asks for the user's gesture password when the host is locked. The stand-in host has no gesture
 * password set, so there is nothing to unlock: the screen closes at once with RESULT_OK.
 */
public class GesturePWDUnlockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("GesturePWDUnlock", "no gesture password is set; nothing to unlock");
        setResult(RESULT_OK);
        finish();
    }
}
