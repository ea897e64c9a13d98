package com.syteria.react.ui.text;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.syteria.react.common.CommonEventConstance;

import com.facebook.react.uimanager.events.RCTEventEmitter;

/** Tells the page's script that a link or cell of a text view was clicked, with its data. */
public class TextClickEvent extends Event<TextClickEvent> {
    private final WritableMap data;

    public TextClickEvent(int viewTag, long timestampMs, WritableMap data) {
        super(viewTag, timestampMs);
        this.data = data;
    }

    @Override
    public String getEventName() {
        return CommonEventConstance.EVENT_TEXT_TOUCH;
    }

    @Override
    public void dispatch(RCTEventEmitter emitter) {
        emitter.receiveEvent(getViewTag(), getEventName(), data);
    }
}
