/*
 * Entry widget on the detail page that inflates its layout into itself and makes the whole view
 * clickable through a HostSpaceClickListener built around the instance. Four static accessors give
 * outside code the inherited clickListener and widgetData of a given view. getClickListener and
 * listenerOf return the same field, and so do getHostSpaceTag and hostSpaceTagOf.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.HostSpaceClickListener;

/**
 * 进入主人空间的入口控件
 * */
public class FeedDetailEnterHostSpaceWidgetView extends AbsDetailWidgetView {
    public FeedDetailEnterHostSpaceWidgetView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
        initView(context);
    }

    public FeedDetailEnterHostSpaceWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedDetailEnterHostSpaceWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public static OnFeedElementClickListener getClickListener(FeedDetailEnterHostSpaceWidgetView view) {
        return view.clickListener;
    }

    public static Object getHostSpaceTag(FeedDetailEnterHostSpaceWidgetView view) {
        return view.widgetData;
    }

    public static OnFeedElementClickListener listenerOf(FeedDetailEnterHostSpaceWidgetView view) {
        return view.clickListener;
    }

    public static Object hostSpaceTagOf(FeedDetailEnterHostSpaceWidgetView view) {
        return view.widgetData;
    }

    /**
     * Every constructor calls this after its super constructor. Inflating with this as the parent
     * attaches the layout's views directly to the widget, and the listener is set on the widget
     * itself, so a tap anywhere on it is handled.
     */
    private void initView(Context context) {
        // Every constructor resets the layout style to 0 before inflating, so each instance starts from the
        // same state.
        layoutStyle = 0;
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1674), this);

        setOnClickListener(new HostSpaceClickListener(this));
    }
}
