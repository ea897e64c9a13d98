package com.syteria.proxy.vipcomponent.adapter;

import com.syteria.common.event.EventSource;

/**
 * Listens to membership events through EventCenterWrapper: which task sent the event, its
 * result code and its data, for a success or a failure.
 */
public interface VipObserver {
    void onEvent(EventSource source, int what, Object data);

    void onEventFailed(EventSource source, int what, Object data);
}
