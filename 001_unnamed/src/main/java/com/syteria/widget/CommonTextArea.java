/*
 * Lays out and draws text without being a View. setText parses the string into TextCells with
 * TextCellParser and gives them to a TextCellLayout, measure stores the layout's measured size,
 * and draw paints the layout onto a canvas the caller supplies. Set the text size before calling
 * setText, because the parser takes lineHeight, which stays 0 until a size call computes it. The
 * View-side TextLayoutBase callbacks do nothing here and getView returns null, so measuring and
 * drawing again after cells change is up to the caller.
 */
package com.syteria.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellParser;
import com.syteria.proxy.feedcomponent.adapter.text.TextLayoutBase;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class CommonTextArea implements TextLayoutBase {

    private TextCellLayout layout;

    private ArrayList<TextCell> cells;

    private String text;

    private int lineHeight;

    private Paint paint;

    private int width;

    private int height;

    public CommonTextArea() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        layout = new TextCellLayout(this);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    public void setLayoutWidth(int width) {
        layout.setMaxWidth(width);
    }

    public void setLayoutHeight(int height) {
        layout.setTextColor(height);
    }

    private void updatePaintTextSize(float size) {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // top is negative above the baseline, so descent minus top spans the whole line; for
        // example, top -12.3 and descent 3.1 give ceil(15.4) = 16.
        lineHeight = (int) Math.ceil(fm.descent - fm.top);
    }

    public boolean draw(Canvas canvas) {
        return layout.draw(this, canvas);
    }

    public void setScaledTextSize(float size) {
        // The dp value is converted to px. The paint and lineHeight are recomputed only when the
        // size changes, but the layout always receives the size.
        float scaledSize = GlobalEnv.dpToPx(size);
        if (scaledSize != paint.getTextSize()) {
            updatePaintTextSize(scaledSize);
        }
        layout.setTextSize(scaledSize);
    }

    public void setTextSizePx(int size) {
        // The int size is compared with the paint's float size, so 14 equals 14.0f and skips the
        // recompute.
        if (size != paint.getTextSize()) {
            updatePaintTextSize(size);
        }
        layout.setTextSize(size);
    }

    public void measure(int width, int height) {
        layout.measure(width, height);
        // Width and height stay 0 until the first measure.
        this.width = layout.getMeasuredWidth();
        this.height = layout.getMeasuredHeight();

    }

    public void setText(String text) {
        this.text = text;
        // The parser takes lineHeight from the last size call, so a later size change does not
        // re-parse cells that already exist.
        cells = TextCellParser.parseCells(this, text, lineHeight, true);
        // With the cache off, the next measure is recomputed for the new cells.
        layout.setUseMeasureCache(false);
        layout.setCells(cells);
        layout.setDrawPressedBackground(false);
    }

    /** A cell handed in by a matcher (a picture that arrived) joins the text's cells. */
    @Override
    public void addCell(TextCell cell) {
        // addCell can run before setText, so the list is created on demand.
        if (cells == null) {
            cells = new ArrayList<TextCell>();
        }
        cells.add(cell);
        layout.setCells(cells);
    }

    @Override
    public void clearCells() {
        if (cells != null) {
            cells.clear();
        }
        // When no text was set, the layout gets an empty list rather than null.
        layout.setCells(cells == null ? new ArrayList<TextCell>() : cells);
    }

    /** The cells changed: the layout takes them again; the caller measures and draws anew. */
    @Override
    public void updateLayout() {
        // Before any text or cell exists there is nothing to hand over, and the layout is left as
        // it was.
        if (cells != null) {
            layout.setCells(cells);
        }
    }

    public void setGravityValue(int gravity) {
        layout.setGravity(gravity);
    }

    public ArrayList<TextCell> getCells() {
        return cells;
    }

    public String getText() {
        return text;
    }

    public void setCompactMode(boolean b) {
        layout.setShowReadMore(b);
    }

    public void setSingleLine(boolean b) {
        layout.setForceReadMore(b);

    }

    public void setEllipsize(boolean b) {
        layout.setFakeBold(b);
    }

    @Override
    public void setLongClickTrig(boolean bTrig) {
    }

    @Override
    public boolean isLongClickTrig() {
        return false;
    }

    @Override
    public void postLongClickCheck() {

    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean isPressed() {
        return false;
    }

    @Override
    public void onCellClick(TextCell cell) {

    }

    public void clearPressedState() {

    }

    @Override
    public void setPressed(boolean state) {

    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void requestLayout() {


    }

    @Override
    public void invalidate() {

    }

    @Override
    public void postInvalidate() {

    }


}
