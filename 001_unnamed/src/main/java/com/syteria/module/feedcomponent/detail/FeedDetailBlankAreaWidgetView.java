/*
 * Widget view for feed detail that draws a full-width blank spacer. Its height in dp comes from
 * widgetData. DetailWidgetAdapter sets the data and then calls initBlankArea once on each newly
 * created instance.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetView;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

public class FeedDetailBlankAreaWidgetView extends AbsDetailWidgetView
{
    public FeedDetailBlankAreaWidgetView(Context context)
    {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    public FeedDetailBlankAreaWidgetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FeedDetailBlankAreaWidgetView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing unless widgetData is an Integer, which leaves the view empty. Each call adds
     * another child, so repeat calls stack spacers. For example, a value of 12 adds one child that
     * is dpToPx(12) pixels tall.
     */
    public void initBlankArea(Context context)
    {
        if (widgetData instanceof Integer)
        {
            // Sets the inherited position to 1, the value DetailWidgetAdapter's case 1 compares
            // with getPosition() before it reuses a recycled view.
            position = 1;
            View view = new View(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    FeedUIHelper.dpToPx(((Integer) widgetData).intValue())));
            view.setBackgroundColor(FeedResources.getColor(20));
            addView(view);
        }
    }
}
