package com.syteria.proxy.feedcomponent.adapter;

/**
 * A feed view or area that holds bitmaps or other heavy state while it is on screen. The feed
 * list calls recycle when the row leaves the screen, so the view lets that state go and rebuilds
 * it when it is bound again. A click on such a view also places the comment box as for a comment
 * area.
 */
public interface RecycleableWrapper {
    void recycle();
}
