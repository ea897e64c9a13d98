package com.syteria.react.ui.swipe;

import android.content.BroadcastReceiver;

import com.facebook.react.bridge.ReactContext;

/**
 * The pull-to-refresh container of the app's React pages: the React Native layout, which also
 * keeps the receiver of web deliveries registered for it, so that it can be unregistered when
 * the view goes.
 */
public class ReactSwipeRefreshLayout extends com.facebook.react.views.swiperefresh.ReactSwipeRefreshLayout {
    private BroadcastReceiver deliverReceiver;

    public ReactSwipeRefreshLayout(ReactContext context) {
        super(context);
    }

    void setDeliverReceiver(BroadcastReceiver receiver) {
        this.deliverReceiver = receiver;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (deliverReceiver != null) {
            try {
                getContext().unregisterReceiver(deliverReceiver);
            } catch (IllegalArgumentException e) {
                // not registered any more
            }
            deliverReceiver = null;
        }
    }
}
