// Stand-in for the host messenger app's plug-in tab host (com.tencent.mobileqq.pluginsdk.PluginTabHost).
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/** The tab host of a {@link PluginTab}: its tabs show plug-in activities. */
public class PluginTabHost extends TabHost {
    public PluginTabHost(Context context) {
        super(context);
    }

    public PluginTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
