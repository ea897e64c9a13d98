/*
 * Contract for one part of a feed item: it holds feed data and a position, supplies its view,
 * layout params and view type, reports whether it has content, passes events along and can be
 * paused.
 */
package com.syteria.detail2.ui;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

public abstract interface QzoneFeedElement {
    public abstract View getView();
    public abstract ViewGroup.LayoutParams getLayoutParams();
    public abstract int getViewType();
    public abstract void handleEvent(QzoneFeedElement source, int event, Object... args);
    public abstract void notifyEvent(QzoneFeedElement source, int event, Object... args);
    public abstract void pause();
    public abstract BusinessFeedData getData();
    public abstract void setData(BusinessFeedData data);
    public abstract void setPosition(int position);
    public abstract boolean hasContent();
}
