// Stand-in for the host messenger app's browser entry that hands a page on to the browser screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry for opening a web page from another app part: passes its intent (extras and data) on to
 * {@link QQBrowserActivity} and closes.
 */
public class QQBrowserDelegationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent forward = new Intent(getIntent());
        forward.setClass(this, QQBrowserActivity.class);
        startActivity(forward);
        finish();
    }
}
