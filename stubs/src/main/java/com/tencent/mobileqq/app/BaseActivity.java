// Stand-in for the host messenger app's screen base (com.tencent.mobileqq.app.BaseActivity).
package com.tencent.mobileqq.app;

import android.content.res.TypedArray;
import android.os.Bundle;

import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;
import java.util.List;

import mqq.app.AppActivity;
import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

/**
 * Base of the host's own screens. Each screen works with the host's app interface ({@link #app}),
 * registers observers with it for as long as the screen lives, has a title bar, and may be
 * dragged back to the screen below unless it is the first one of its task.
 */
public class BaseActivity extends AppActivity {
    private static QQAppInterface hostInterface;

    /** The host's app interface this screen works with. */
    public QQAppInterface app;
    private final List<BusinessObserver> observers = new ArrayList<BusinessObserver>();
    private boolean scrolling;

    /**
     * The application's runtime when it is the host's app interface; otherwise the one interface
     * the host builds for its own screens.
     */
    private static synchronized QQAppInterface hostInterface() {
        MobileQQ application = MobileQQ.sMobileQQ;
        AppRuntime runtime = application != null ? application.getRuntime() : null;
        if (runtime instanceof QQAppInterface) {
            return (QQAppInterface) runtime;
        }
        if (hostInterface == null) {
            hostInterface = new QQAppInterface(BaseApplicationImpl.getApplicationImpl(), MobileQQ.processName);
        }
        return hostInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = hostInterface();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        synchronized (observers) {
            for (BusinessObserver observer : observers) {
                app.removeObserver(observer);
            }
            observers.clear();
        }
        super.onDestroy();
    }

    /** Registers an observer with the app interface until this screen is destroyed. */
    public void addObserver(BusinessObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
        app.addObserver(observer);
    }

    public void removeObserver(BusinessObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
        app.removeObserver(observer);
    }

    /** Height of the title bar in pixels (the theme's action bar size). */
    public int getTitleBarHeight() {
        TypedArray values = obtainStyledAttributes(new int[] {android.R.attr.actionBarSize});
        try {
            return values.getDimensionPixelSize(0, 0);
        } finally {
            values.recycle();
        }
    }

    /** The user started dragging this screen away. */
    public void startScroll() {
        scrolling = true;
    }

    /** The drag of this screen ended. */
    public void endScroll() {
        scrolling = false;
    }

    /** True while the screen is being dragged. */
    public boolean isScrolling() {
        return scrolling;
    }

    /** Whether the screen may be dragged back to the one below: not when it is the task's first. */
    public boolean canDrag() {
        return !isTaskRoot();
    }
}
