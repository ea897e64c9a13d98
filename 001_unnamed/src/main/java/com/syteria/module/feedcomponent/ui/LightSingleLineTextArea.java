/*
 * Draws one line of text through a TextCell whose height comes from the paint's text size. measure
 * reads textCell.rect, which this class sets only in setTextSizePx, so the text size must be set
 * before measuring.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;

import mqq.app.MobileQQ;

public class LightSingleLineTextArea extends FeedTextArea {
    protected TextCell textCell;

    public LightSingleLineTextArea(int backgroundId) {
        super(backgroundId);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        textCell = new TextCell(0);
    }

    @Override
    public void setTextSizePx(float textSize) {
        super.setTextSizePx(textSize);
        height = textCell.getHeight(this.textPaint);
        // The rect is 10000 px wide whatever the text, so measure always reports that width.
        textCell.rect = new Rect(0, 0, 10000, height);
    }

    /** The width the line takes; the text area's width is read as its content width. */
    @Override
    public void measure(int parentWidth, int parentHeight) {
        width = contentWidth = textCell.rect.width();
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        this.textCell.draw(canvas, this.textPaint, height, this.textColor, AreaManager.sColorMinor, 0);
        return true;
    }

    /**
     * Changes only the text; height and rect stay as they were.
     */
    public void setText2(String text) {
        this.textCell.text = text;
    }
}
