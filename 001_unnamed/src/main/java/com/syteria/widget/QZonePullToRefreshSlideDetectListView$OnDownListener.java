package com.syteria.widget;

/**
 * Lets a listener take an ACTION_DOWN so that pull handling is skipped for that touch.
 */
public interface QZonePullToRefreshSlideDetectListView$OnDownListener {
    public boolean shouldConsumeDown();
}
