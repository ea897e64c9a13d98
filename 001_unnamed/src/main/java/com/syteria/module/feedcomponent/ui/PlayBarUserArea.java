/*
 * Draws a user's summary text followed by a short label in the same paint. The label is
 * PLAYING_LABEL unless setLabel supplies another. onMeasure leaves room for the label and places
 * it right after the text, and drawContent paints the label and then the text.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;
import android.view.Gravity;

public class PlayBarUserArea extends FeedTextArea{
    public static final float DEFAULT_TEXT_SIZE = AreaManager.sFontSize12;
    public static final int DEFAULT_COLOR = AreaManager.sColorMain;
    public static final int ICON_MARGIN = FeedUIHelper.dpToPx(10);
    public static final int PIC_TEXT_WIDTH = SinglePlayPicArea.picWidth - ICON_MARGIN;
    private static final int padding = (int)(1 * GlobalEnv.getDensity());
    private static final String PLAYING_LABEL = "在玩";
    private String label = PLAYING_LABEL;
    private String summaryText;
    private int labelX;
    private int labelY;
    public PlayBarUserArea() {
        super(33);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        setTextSizePx(DEFAULT_TEXT_SIZE);
        setTextColor(DEFAULT_COLOR);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text gets the width minus the label and the padding. For example, width 300, a 40 px
        // label and 2 px padding leave 258 for the text.
        super.setAvailableWidth(widthMeasureSpec - (int) textPaint.measureText(label) - padding);
        super.onMeasure(-2, heightMeasureSpec);
        int summaryWidth = summaryText == null ? 0 : (int) textPaint.measureText(summaryText);
        // The label starts just past the measured text, capped at that limit. In the example
        // above, a 100 px summary puts the label at 102, and a 400 px one puts it at 260.
        labelX = Math.min(summaryWidth, widthMeasureSpec - (int) textPaint.measureText(label) - padding) + padding;
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint paint) {
        int contentHeight = super.getContentHeight();
        // Centers the label vertically. For example, content height 40, ascent -28 and descent 8
        // give a baseline at (40 - 8 + 28) / 2, which is 30.
        int lineY = labelY + (int) ((contentHeight - textPaint.descent() - textPaint.ascent()) / 2);
        canvas.drawText(label, labelX, lineY, textPaint);
        return super.drawContent(canvas, textPaint);
    }


    @Override
    public void setTextFromPlain(String text, int type) {
        // Kept so that onMeasure can measure the full text width.
        summaryText = text;
        super.setTextFromPlain(text, type);
    }

    public void setLabel(String label) {
        // A null or empty label restores the default.
        if (!TextUtils.isEmpty(label)) {
            this.label = label;
        } else {
            this.label = PlayBarUserArea.PLAYING_LABEL;
        }
    }
}
