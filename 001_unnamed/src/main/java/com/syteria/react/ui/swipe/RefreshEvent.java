package com.syteria.react.ui.swipe;

/** Tells the page's script that the user pulled the container to refresh ("topRefresh"). */
public class RefreshEvent extends com.facebook.react.views.swiperefresh.RefreshEvent {
    public RefreshEvent(int viewTag, long timestampMs) {
        super(viewTag, timestampMs);
    }
}
