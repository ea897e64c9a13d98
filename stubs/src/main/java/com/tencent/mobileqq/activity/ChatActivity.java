// Stand-in for the host messenger app's chat screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The chat with one friend or group ("uin" extra). The plug-in only names the class (the host keys
 * the chat's handler by it); the stand-in shows who the chat is with.
 */
public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandInScreen.show(this, "Chat");
    }
}
