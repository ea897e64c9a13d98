/*
 * Renders text as a sequence of parsed cells, with the layout limited to a caller-chosen maximum
 * width and given the current link color. parseWithWidth records the width and then parses the
 * text. Each measure pass then gives the stored width and link color to textLayout, so a width set
 * through parseWithWidth takes effect at the next measure. Touch-behaviour callbacks are always
 * declined.
 */
package com.syteria.proxy.feedcomponent.adapter.text;

import android.content.Context;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer;
import com.syteria.widget.textwidget.touchbehavior.TouchBehaviorListener;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class UserCellTextView extends CellTextView
    implements TextLayoutBase, TouchBehaviorListener
{
    /**
     * Stays 0 until parseWithWidth is called, and onMeasure passes it to the layout on every pass.
     */
    private int maxWidth = 0;

    public UserCellTextView(Context context)
    {
        super(context);
        init(context, null, 0);
    }

    public UserCellTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public UserCellTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // References MobileQQ to keep this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            System.out.print(MobileQQ.class);
        init(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after the superclass has measured, so the layout always gets the current link
        // color together with the last width given to parseWithWidth.
        this.textLayout.setLinkColorAndMaxWidth(this.textColorLink, this.maxWidth);
    }

    public ArrayList<TextCell> parseWithWidth(CharSequence text, int maxWidth)
    {
        // The width is stored before parsing so that later measure passes use it.
        this.maxWidth = maxWidth;
        return parseText(text, false);
    }

    @Override
    public void setTextColorLink(int color)
    {
        // The layout is reset first; after that, the new color is both stored and applied to it,
        // and invalidate asks for a redraw.
        resetTextLayout();
        this.textColorLink = color;
        this.textLayout.setLinkColor(color);
        invalidate();
    }

    /**
     * Touch gestures are handled by the cell layout itself, so no gesture behaviour is consumed
     * here.
     */
    @Override
    public boolean onBehavior(TouchAnalizer.BehaviorType type, float x, float y, int extraInfo)
    {
        return false;
    }
}
