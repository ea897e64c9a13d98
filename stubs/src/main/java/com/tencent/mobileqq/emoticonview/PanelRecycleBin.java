// Stand-in for the host messenger app's recycle bin of emoticon panel pages.
package com.tencent.mobileqq.emoticonview;

import android.view.View;

import java.util.ArrayList;

/**
 * Keeps page views a pager has let go of, so the next page can reuse one instead of building a
 * new view.
 */
public class PanelRecycleBin {
    private final ArrayList<View> scrapViews = new ArrayList<View>();

    /** Keeps a page view for reuse; null is ignored. */
    public void addScrapView(View view) {
        if (view != null && !scrapViews.contains(view)) {
            scrapViews.add(view);
        }
    }

    /** A kept page view, taken out of the bin, or null when there is none. */
    public View getScrapView() {
        int size = scrapViews.size();
        if (size == 0) {
            return null;
        }
        return scrapViews.remove(size - 1);
    }
}
