package com.syteria.proxy.feedcomponent.detail;

import android.content.Context;
import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

/**
 * Base adapter for detail widgets; position starts at -1 until the constructor sets it.
 */
public abstract class AbsDetailWidgetAdapter extends BaseAdapter {

    public int position = -1;

    /**
     * Untyped payload; subclasses cast it to their own type.
     */
    public Object widgetData;

    public Context context;

    public OnFeedElementClickListener clickListener;

    public AbsDetailWidgetAdapter(Context context, int position) {
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
        this.context = context;
        this.position = position;
    }

    public void setWidgetData(Object data) {
        widgetData = data;
    }

    public void setClickListener(OnFeedElementClickListener l) {
        clickListener = l;
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener l) {
        setClickListener(l);
    }

    /** New data for the widget (a user, a count or a flag): the widget shows it at once. */
    public void setData(Object data) {
        setWidgetData(data);
        notifyDataSetChanged();
    }

    /** For the flag widget: whether the "no comments yet" mark shows. */
    public void setEmptyVisible(Boolean visible) {
        setData(visible);
    }
}
