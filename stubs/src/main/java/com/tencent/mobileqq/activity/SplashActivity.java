// Stand-in for the host messenger app's main screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import mqq.app.AppActivity;

/**
 * The host's main screen. Plug-in code reaches the live instance through
 * {@link #getCurrentActivity()} (or {@link #getActivityInstance()}) to ask for permissions with
 * its permission manager (inherited from AppActivity).
 */
public class SplashActivity extends AppActivity {
    private static WeakReference<SplashActivity> current = new WeakReference<SplashActivity>(null);

    /** The live main screen, or null when none is open. */
    public static Activity getCurrentActivity() {
        return current.get();
    }

    /** Same as {@link #getCurrentActivity()}. */
    public static Activity getActivityInstance() {
        return getCurrentActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<SplashActivity>(this);
        StandInScreen.show(this, "Messages");
    }

    @Override
    protected void onDestroy() {
        if (current.get() == this) {
            current = new WeakReference<SplashActivity>(null);
        }
        super.onDestroy();
    }
}
