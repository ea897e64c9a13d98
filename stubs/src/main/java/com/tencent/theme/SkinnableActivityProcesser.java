// Stand-in for the host messenger app's skin engine: tells an activity when the skin changes.
package com.tencent.theme;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the host's skin-change broadcast while the activity lives and calls the callback
 * before and after the new skin applies; destory stops listening.
 */
public class SkinnableActivityProcesser {
    public static final String ACTION_THEME_CHANGED = "com.tencent.theme.ACTION_THEME_CHANGED";

    public interface Callback {
        void onPreThemeChanged();

        void onPostThemeChanged();
    }

    private Activity activity;
    private final Callback callback;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callback.onPreThemeChanged();
            if (activity != null) {
                activity.getWindow().getDecorView().invalidate();
            }
            callback.onPostThemeChanged();
        }
    };

    public SkinnableActivityProcesser(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        activity.registerReceiver(receiver, new IntentFilter(ACTION_THEME_CHANGED));
    }

    public void destory() {
        if (activity != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            activity = null;
        }
    }
}
