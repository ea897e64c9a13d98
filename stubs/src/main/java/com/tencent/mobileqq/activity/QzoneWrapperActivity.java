// Stand-in for the host messenger app's screen that wraps the social-space plug-in.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The host screen that holds the social-space plug-in, started with the count of unread
 * social-space notices ("unread_count" extra); {@link #getUnreadCount()} gives that count to the
 * plug-in's badge.
 */
public class QzoneWrapperActivity extends Activity {
    static final String EXTRA_UNREAD_COUNT = "unread_count";
    private static volatile int unreadCount;

    /** Unread social-space notices the host last reported. */
    public static int getUnreadCount() {
        return unreadCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readUnreadCount(getIntent());
        StandInScreen.show(this, "Social space");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readUnreadCount(intent);
    }

    private static void readUnreadCount(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_UNREAD_COUNT)) {
            unreadCount = Math.max(0, intent.getIntExtra(EXTRA_UNREAD_COUNT, 0));
        }
    }
}
