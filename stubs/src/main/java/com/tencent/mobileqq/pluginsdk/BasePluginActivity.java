// Stand-in for the host messenger app's plug-in activity base (com.tencent.mobileqq.pluginsdk.BasePluginActivity).
package com.tencent.mobileqq.pluginsdk;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.support.v7.app.ActionBar;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

/**
 * Base of a plug-in's activities. The host runs each as an ordinary activity of the application,
 * so the activity that owns the window ({@link #getOutActivity()}) is the activity itself. Before
 * the activity is created the host lets it adjust its {@link PluginConfig}, set its theme
 * ({@link #IOnSetTheme()}) and, unless it waits later, waits for the plug-in's runtime. The IOn*
 * calls are the host's way of moving it through its life cycle.
 */
public class BasePluginActivity extends Activity implements IPluginActivity {
    private static final String VIEW_STATE_KEY = "pluginsdk:viewState";
    /** Package name of the plug-in this activity belongs to. */
    public String mPluginID = "";
    /** The activity that owns the window: this one. */
    protected Activity mOutActivity;
    private final PluginConfig pluginConfig = new PluginConfig();
    private boolean resumed;

    /** What the host applies to a plug-in activity; {@link #onConfig(PluginConfig)} may change it. */
    public static class PluginConfig {
        /** Whether the host's night mode may darken this activity. */
        public boolean enableNight = true;
    }

    public BasePluginActivity() {
        mOutActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mOutActivity = this;
        if (getIntent() != null && getIntent().getComponent() != null) {
            mPluginID = getIntent().getComponent().getPackageName();
        }
        onConfig(pluginConfig);
        IOnSetTheme();
        if (!isLatecyWaitRuntime()) {
            waitAppRuntime();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Whether the activity waits for the plug-in's runtime itself, later ({@link #waitAppRuntime()});
     * otherwise the host waits for it before the activity is created.
     */
    protected boolean isLatecyWaitRuntime() {
        return false;
    }

    /**
     * The support library's action bar. Plug-in activities run without one (they draw their own
     * title bars), so this is null.
     */
    public ActionBar getSupportActionBar() {
        return null;
    }

    /** Lets the activity change the host's settings for it before it is created. */
    protected void onConfig(PluginConfig config) {
    }

    /** Sets the activity's theme before its views are made; the activity's own theme by default. */
    public void IOnSetTheme() {
    }

    /**
     * Whether the host puts the activity's content in its own frame (wrapped, under the host's
     * window decoration); true unless the activity draws its whole window itself.
     */
    public boolean IIsWrapContent() {
        return true;
    }

    /**
     * The host hands the back key to {@link #onBackEvent()} before the screen's own key handling; the
     * key goes on as usual when it is not handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0 && onBackEvent()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The back key goes to {@link #onBackEvent()} first; the usual back follows when it is not handled. */
    @Override
    public void onBackPressed() {
        if (!onBackEvent()) {
            super.onBackPressed();
        }
    }

    /**
     * The back key, offered to the activity first: true when it handled it; false (the default) lets
     * the key go on as usual (the activity's own key handling, then its back, which leaves).
     */
    protected boolean onBackEvent() {
        return false;
    }

    /** The activity that owns the window. */
    public Activity getOutActivity() {
        return mOutActivity;
    }

    private MobileQQ hostApplication() {
        Application application = getApplication();
        return application instanceof MobileQQ ? (MobileQQ) application : MobileQQ.sMobileQQ;
    }

    /** The runtime the host handed the plug-in, or null when there is none. */
    public AppRuntime getAppRuntime() {
        MobileQQ application = hostApplication();
        return application != null ? application.getRuntime() : null;
    }

    /** The runtime the host handed the plug-in, waiting for it when it is not there yet. */
    public AppRuntime waitAppRuntime() {
        MobileQQ application = hostApplication();
        return application != null ? application.waitAppRuntime() : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /** The host brings the activity to the front; it is resumed unless it already is. */
    @Override
    public void IOnResume() {
        if (!resumed) {
            onResume();
        }
    }

    /** The host sends the activity to the back; it is paused unless it already is. */
    @Override
    public void IOnPause() {
        if (resumed) {
            onPause();
        }
    }

    /** The host saves the state of the activity's views into the bundle. */
    public void IOnSaveInstanceState(Bundle outState) {
        if (outState != null && getWindow() != null) {
            outState.putBundle(VIEW_STATE_KEY, getWindow().saveHierarchyState());
        }
    }

    /** The host hands back the view state saved by {@link #IOnSaveInstanceState(Bundle)}. */
    public void IOnRestoreInstanceState(Bundle savedState) {
        Bundle viewState = savedState != null ? savedState.getBundle(VIEW_STATE_KEY) : null;
        if (viewState != null && getWindow() != null) {
            getWindow().restoreHierarchyState(viewState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        IOnConfigurationChanged(newConfig);
    }

    /** The host tells the activity that the configuration changed (after onConfigurationChanged). */
    public void IOnConfigurationChanged(Configuration newConfig) {
    }
}
