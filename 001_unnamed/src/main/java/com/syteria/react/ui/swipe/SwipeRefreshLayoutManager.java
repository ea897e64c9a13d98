package com.syteria.react.ui.swipe;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

import unnamed.SwipeRefreshDispatcher;
import unnamed.WebDeliverReceiver;

/**
 * The view manager of the pull-to-refresh container of the app's React pages: the React Native
 * manager, with the app's layout, whose pulls reach the script as RefreshEvent and which passes
 * on what web pages deliver to the page (the broadcast ACTION_WEB_DELIVER with its "args") as a
 * WebDeliverEvent.
 */
public class SwipeRefreshLayoutManager extends com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager {
    public static final String REACT_CLASS = "QzoneSwipeRefreshLayout";
    /** The broadcast of a web page delivering data to the React page. */
    public static final String ACTION_WEB_DELIVER = "com.syteria.react.action.WEB_DELIVER";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ReactSwipeRefreshLayout createViewInstance(ThemedReactContext context) {
        return new ReactSwipeRefreshLayout(context);
    }

    @Override
    protected void addEventEmitters(ThemedReactContext context, com.facebook.react.views.swiperefresh.ReactSwipeRefreshLayout view) {
        if (!(view instanceof ReactSwipeRefreshLayout)) {
            super.addEventEmitters(context, view);
            return;
        }
        ReactSwipeRefreshLayout layout = (ReactSwipeRefreshLayout) view;
        layout.setOnRefreshListener(new SwipeRefreshDispatcher(this, context, layout));
        WebDeliverReceiver receiver = new WebDeliverReceiver(this, context, layout);
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(receiver, new IntentFilter(ACTION_WEB_DELIVER), Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(receiver, new IntentFilter(ACTION_WEB_DELIVER));
        layout.setDeliverReceiver(receiver);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> constants = MapBuilder.newHashMap();
        Map<String, Object> base = super.getExportedCustomDirectEventTypeConstants();
        if (base != null) {
            constants.putAll(base);
        }
        constants.put(WebDeliverEvent.EVENT_NAME, MapBuilder.of("registrationName", "onWebDeliver"));
        return constants;
    }
}
