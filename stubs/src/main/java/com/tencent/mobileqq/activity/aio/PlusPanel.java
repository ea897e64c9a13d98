// Stand-in for the host messenger app's "plus" panel of the chat screen (its entries).
package com.tencent.mobileqq.activity.aio;

import android.graphics.drawable.Drawable;

/**
 * The chat screen's panel of extra functions (pictures, camera, files, ...). The plug-in uses only
 * its entry type, {@link PluginData}, which PanelAdapter lays out in pages.
 */
public class PlusPanel {

    /** One entry of the panel. */
    public static class PluginData {
        /** Id of the function; the click listener tells entries apart by it. */
        public int id;
        public Drawable icon;
        public String name;
        /** Whether the entry shows a "new" badge. */
        public boolean showBadge;
        public String contentDescription;
    }
}
