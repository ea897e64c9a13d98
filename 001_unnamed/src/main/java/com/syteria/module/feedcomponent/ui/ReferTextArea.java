/*
 * Text area that draws like FeedTextArea but first puts its own linkColor into the shared cell
 * layout, so links take this area's color.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ReferTextArea extends FeedTextArea {

    public ReferTextArea(int id) {
        super(id);
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint defaultPaint) {
        cellLayout.setLinkColor(linkColor);
        return super.drawContent(canvas, defaultPaint);
    }
}
