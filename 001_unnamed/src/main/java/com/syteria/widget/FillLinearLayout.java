/*
 * When fillParent is on, this LinearLayout measures under AT_MOST limits of the given sizes
 * instead of the given specs. When its parent is the imported ListView, the height limit grows to
 * at least that list's laid-out height. setFillParent toggles this and requests a new layout.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

public class FillLinearLayout extends LinearLayout
{
    private boolean fillParent;

    public FillLinearLayout(Context paramContext)
    {
        super(paramContext);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    public FillLinearLayout(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With the flag off, both specs pass through unchanged.
        if (this.fillParent)
        {
            ViewParent localViewParent = getParent();
            if ((localViewParent != null) && (localViewParent instanceof ListView))
            {
                int j = View.MeasureSpec.getSize(widthMeasureSpec);
                int k = View.MeasureSpec.getSize(heightMeasureSpec);
                int i = k;
                // The parent height is 0 before the list's first layout, so the spec height is
                // kept; with a spec height of 0 and a list 800 tall, the limit becomes AT_MOST
                // 800.
                if (((View) localViewParent).getHeight() > 0)
                    i = Math.max(k, ((View) localViewParent).getHeight());
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.AT_MOST);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.AT_MOST);
            }
            else
            {
                int i = View.MeasureSpec.getSize(widthMeasureSpec);
                int j = View.MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.AT_MOST);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFillParent(boolean fillParent)
    {
        // A layout pass is requested only on a real change.
        if (this.fillParent != fillParent)
        {
            this.fillParent = fillParent;
            requestLayout();
        }
    }
}
