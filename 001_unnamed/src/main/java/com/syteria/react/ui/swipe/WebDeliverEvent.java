/*
 * Wraps a data map in a React Native event for the view with the given tag; dispatch hands that
 * map to the script under EVENT_NAME.
 */
package com.syteria.react.ui.swipe;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/** Hands the page's script what a web page delivered to it ("topWebDeliver", its args). */
public class WebDeliverEvent extends Event<WebDeliverEvent> {
    /**
     * SwipeRefreshLayoutManager exports this name with registration name onWebDeliver, so the
     * script's onWebDeliver prop receives these events.
     */
    public static final String EVENT_NAME = "topWebDeliver";

    private final WritableMap data;

    public WebDeliverEvent(int viewTag, long timestampMs, WritableMap data) {
        super(viewTag, timestampMs);
        this.data = data;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter emitter) {
        emitter.receiveEvent(getViewTag(), getEventName(), data);
    }
}
