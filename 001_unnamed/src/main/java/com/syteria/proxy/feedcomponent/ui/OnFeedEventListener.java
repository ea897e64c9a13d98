/*
 * Single callback carrying a view, two integer codes and an untyped argument.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.view.View;

public interface OnFeedEventListener {
    public void onFeedEvent(View comp, int eventType, int typeCode, Object arg2);
}
