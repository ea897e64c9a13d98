package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

/**
 * LinearLayout that, when fillParent is set, measures with AT_MOST limits instead of the incoming
 * modes.
 */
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
    protected void onMeasure(int paramInt1, int paramInt2)
    {
        if (this.fillParent)
        {
            ViewParent localViewParent = getParent();
            if ((localViewParent != null) && (localViewParent instanceof ListView))
            {
                int j = View.MeasureSpec.getSize(paramInt1);
                int k = View.MeasureSpec.getSize(paramInt2);
                int i = k;
                // Inside a ListView the height limit grows to at least the list's current height,
                // so an item can fill the list; until the list is laid out (height 0) the given
                // size is kept.
                if (((View) localViewParent).getHeight() > 0)
                    i = Math.max(k, ((View) localViewParent).getHeight());
                // -2147483648 is MeasureSpec.AT_MOST.
                paramInt1 = View.MeasureSpec.makeMeasureSpec(j, -2147483648);
                paramInt2 = View.MeasureSpec.makeMeasureSpec(i, -2147483648);
            }
            else
            {
                int i = View.MeasureSpec.getSize(paramInt1);
                int j = View.MeasureSpec.getSize(paramInt2);
                paramInt1 = View.MeasureSpec.makeMeasureSpec(i, -2147483648);
                paramInt2 = View.MeasureSpec.makeMeasureSpec(j, -2147483648);
            }
        }
        super.onMeasure(paramInt1, paramInt2);
    }

    public void setFillParent(boolean paramBoolean)
    {
        // Relayout only on an actual change.
        if (this.fillParent != paramBoolean)
        {
            this.fillParent = paramBoolean;
            requestLayout();
        }
    }
}
