// Stand-in for the host messenger app's status bar tinting helper.
package com.tencent.widget.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar of an activity with a colour: init makes the status bar translucent over
 * the content when asked (drawUnderStatusBar) and gives it the colour.
 */
public class SystemBarCompact {
    private final Activity activity;
    private final boolean translucent;
    private int statusBarColor;

    public SystemBarCompact(Activity activity, boolean translucent, int statusBarColor) {
        this.activity = activity;
        this.translucent = translucent;
        this.statusBarColor = statusBarColor;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }

    public void setStatusBarColor(int color) {
        this.statusBarColor = color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Shows or hides the tint: hidden leaves the status bar transparent, shown gives it back the
     * colour. delayMs above 0 applies the change after that many milliseconds.
     */
    public void setVisible(final boolean visible, int delayMs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Runnable apply = new Runnable() {
            @Override
            public void run() {
                activity.getWindow().setStatusBarColor(visible ? statusBarColor : 0);
            }
        };
        if (delayMs > 0) {
            activity.getWindow().getDecorView().postDelayed(apply, delayMs);
        } else {
            apply.run();
        }
    }
}
