// Stand-in for the host messenger app's "forward to a recent chat" screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Picks a recent chat to forward shared content to ("forward_type", "req_share_id",
 * "image_url_remote", ... extras). The stand-in host has no recent chats, so it shows what would
 * be forwarded and returns RESULT_CANCELED when left.
 */
public class ForwardRecentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        StandInScreen.show(this, "Forward to a recent chat");
    }
}
