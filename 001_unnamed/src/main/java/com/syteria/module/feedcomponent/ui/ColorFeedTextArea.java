/*
 * A FeedTextArea that sets cellLayout's link color to this area's linkColor before each draw, so
 * links show the current link color; FeedTextArea still does all the drawing.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ColorFeedTextArea extends FeedTextArea {
    public ColorFeedTextArea(int origin) {
        super(origin);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint paint) {
        cellLayout.setLinkColor(linkColor);
        return super.drawContent(canvas, paint);
    }
}
