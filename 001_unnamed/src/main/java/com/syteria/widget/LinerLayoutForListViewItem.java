/*
 * A LinearLayout whose pressed state is not passed down to its children.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LinerLayoutForListViewItem extends LinearLayout
{
    public LinerLayoutForListViewItem(Context paramContext)
    {
        super(paramContext);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    public LinerLayoutForListViewItem(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    /**
     * Left empty, so setPressed on this layout changes only its own state while its children keep
     * theirs.
     */
    @Override
    protected void dispatchSetPressed(boolean paramBoolean)
    {
    }
}
