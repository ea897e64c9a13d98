/*
 * Base LinearLayout for one widget on a feed detail page, holding its list position, an untyped
 * data object, a layout style and a click listener for subclasses to use.
 */
package com.syteria.proxy.feedcomponent.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public abstract class AbsDetailWidgetView extends LinearLayout {

    /**
     * Stays -1 until a caller or subclass assigns it; nothing in this class sets it.
     */
    public int position = -1;

    public Object widgetData;

    /** How the widget lays itself out in the detail list (2: a tips row); 0 by default. */
    public int layoutStyle;

    public OnFeedElementClickListener clickListener;


    public AbsDetailWidgetView(Context context) {
        super(context);
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    /**
     * Unlike the one-argument constructor, the inflation constructors skip the MobileQQ flag
     * check.
     */
    public AbsDetailWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDetailWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getPosition() {
        return position;
    }

    public void setWidgetData(Object data) {
        this.widgetData = data;
    }

    /**
     * Only stores the listener; this class never calls it.
     */
    public void setOnDetailFeedElementClickListener(OnFeedElementClickListener l) {
        clickListener = l;
    }
}
