// Stand-in for the host messenger app's tabbed plug-in activity (com.tencent.mobileqq.pluginsdk.PluginTab).
package com.tencent.mobileqq.pluginsdk;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * A plug-in activity whose tabs are plug-in activities. The tab activities are started and kept
 * by a LocalActivityManager, as an ActivityGroup does, and follow this activity's life cycle.
 */
public class PluginTab extends BasePluginActivity {
    private static final String STATES_KEY = "pluginTab:states";
    private LocalActivityManager activityManager;
    private PluginTabHost tabHost;

    private LocalActivityManager activityManager() {
        if (activityManager == null) {
            activityManager = new LocalActivityManager(this, true);
        }
        return activityManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle states = savedInstanceState != null ? savedInstanceState.getBundle(STATES_KEY) : null;
        activityManager().dispatchCreate(states);
    }

    /** Uses the tab host for this activity's tabs. */
    public void setPluginTabHost(PluginTabHost host) {
        this.tabHost = host;
        host.setup(activityManager());
    }

    /**
     * Adds a tab that shows the plug-in activity of the class name, started with the intent (a new
     * one naming that class when the intent is null).
     */
    public void addTabSpec(TabHost.TabSpec spec, String className, Intent intent) {
        if (tabHost == null) {
            throw new IllegalStateException("setPluginTabHost must come before addTabSpec");
        }
        Intent content = intent != null ? intent : new Intent();
        if (content.getComponent() == null && className != null) {
            content.setClassName(this, className);
        }
        spec.setContent(content);
        tabHost.addTab(spec);
    }

    /** The plug-in activity of the tab with the tag, or null when it has not been started. */
    public IPluginActivity getActivityByTag(String tag) {
        Activity activity = activityManager().getActivity(tag);
        return activity instanceof IPluginActivity ? (IPluginActivity) activity : null;
    }

    /** The activity of the tab being shown, as an ActivityGroup reports it; null before any tab starts. */
    public Activity getCurrentActivity() {
        return activityManager().getCurrentActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager().dispatchResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle states = activityManager().saveInstanceState();
        if (states != null) {
            outState.putBundle(STATES_KEY, states);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityManager().dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityManager().dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager().dispatchDestroy(isFinishing());
    }
}
