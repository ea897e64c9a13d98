// Stand-in for the host messenger app's base of the screens that show plug-in pages.
package com.tencent.mobileqq.activity;

import mqq.app.BasePadActivity;

/**
 * Base of the host screens that show a plug-in's pages. The user may drag such a screen away to
 * go back (see NotRemoveFrameLayout); the drag is reported with {@link #startDragScroll()} and
 * {@link #endDragScroll()}, and {@link #canDragBack()} tells whether dragging back is allowed.
 */
public class QQBasePluginActivity extends BasePadActivity {
    private boolean dragScrolling;

    /** A drag of this screen began. */
    public void startDragScroll() {
        dragScrolling = true;
    }

    /** The drag of this screen ended. */
    public void endDragScroll() {
        dragScrolling = false;
    }

    /** True while the screen is being dragged. */
    public boolean isDragScrolling() {
        return dragScrolling;
    }

    /** Whether the screen may be dragged back to the one below: not when it is its task's first. */
    public boolean canDragBack() {
        return !isTaskRoot();
    }
}
