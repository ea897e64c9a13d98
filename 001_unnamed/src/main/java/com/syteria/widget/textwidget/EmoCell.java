package com.syteria.widget.textwidget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An emoticon: its code as text (so copying gives the code back) and the drawable that shows it.
 * The cell is one unit and never split across lines; its size is the drawable's bounds, or
 * width and height while the drawable is not there yet.
 */
public class EmoCell extends TextCell {
    private static final long serialVersionUID = 5302251386471529713L;

    public transient Drawable emoDrawable;
    /** Where a network emoticon is loaded from; null for built-in ones. */
    public String emoUrl;
    /** Index of a built-in emoticon, -1 for a network one. */
    public int emoIndex = -1;
    public int width;
    public int height;

    public EmoCell() {
        super(TYPE_EMO);
    }

    public EmoCell(String code, int size) {
        super(TYPE_EMO, code);
        this.width = size;
        this.height = size;
    }

    @Override
    public boolean isEmo() {
        return true;
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    public void setDrawable(Drawable drawable) {
        this.emoDrawable = drawable;
        this.isDrawableLoaded = drawable != null;
        if (drawable != null && drawable.getBounds().isEmpty() && width > 0) {
            drawable.setBounds(0, 0, width, height > 0 ? height : width);
        }
    }

    public Drawable getDrawable() {
        return emoDrawable;
    }

    @Override
    public float getWidth(Paint paint) {
        if (emoDrawable != null && emoDrawable.getBounds().width() > 0) {
            return emoDrawable.getBounds().width();
        }
        return width;
    }

    @Override
    public int getHeight(Paint paint) {
        if (emoDrawable != null && emoDrawable.getBounds().height() > 0) {
            return emoDrawable.getBounds().height();
        }
        return height > 0 ? height : super.getHeight(paint);
    }

    /** One unit: the whole width on the first char. */
    @Override
    public int getWidths(Paint paint, int start, int count, float[] widths) {
        if (count <= 0 || widths == null || widths.length == 0) {
            return 0;
        }
        widths[0] = getWidth(paint);
        return 1;
    }

    /** Draws the drawable bottom-aligned in a line lineHeight high. */
    @Override
    public void draw(Canvas canvas, Paint paint, int lineHeight, Rect rect, int textColor, int linkColor) {
        if (emoDrawable == null || rect == null || canvas == null) {
            return;
        }
        int h = getHeight(paint);
        int top = rect.top + Math.max(0, lineHeight - h);
        if (emoDrawable.getBounds().isEmpty()) {
            emoDrawable.setBounds(0, 0, (int) getWidth(paint), h);
        }
        int save = canvas.save();
        canvas.translate(rect.left, top);
        emoDrawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected TextCell newInstance() {
        return new EmoCell(text, width);
    }

    @Override
    protected void copyStateTo(TextCell cell) {
        super.copyStateTo(cell);
        if (cell instanceof EmoCell) {
            EmoCell c = (EmoCell) cell;
            c.emoDrawable = emoDrawable;
            c.emoUrl = emoUrl;
            c.emoIndex = emoIndex;
            c.width = width;
            c.height = height;
        }
    }
}
