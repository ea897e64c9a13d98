/*
 * Draws a drawable as one unbreakable unit inside a line, sized by the drawable's bounds, which
 * default to its intrinsic size. The layout measures it through getWidths, which returns a single
 * entry matching the one-space text, and draw pins its bottom to the line's bottom.
 */
package com.syteria.widget.textwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A small picture inside a line of text, e.g. the heart before the names of those who liked a
 * feed. It is drawn at its intrinsic size, bottom-aligned in the line, and is not copied as text.
 */
public class ImageCell extends TextCell {
    private static final long serialVersionUID = -4467003817736364811L;

    /**
     * Transient, so a deserialized cell has no drawable: it measures zero wide and draw does
     * nothing.
     */
    private transient Drawable drawable;
    private int resId;

    public ImageCell(int resId, Context context) {
        // With a null context the drawable is null, so only resId is kept.
        this(context == null ? null : context.getResources().getDrawable(resId));
        this.resId = resId;
    }

    public ImageCell(Drawable drawable) {
        // The single space gives the cell a length of one, matching the single width getWidths
        // reports.
        super(TYPE_IMAGE, " ");
        this.canCopy = false;
        setDrawable(drawable);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.isDrawableLoaded = drawable != null;
        // Bounds the caller already set are kept; only empty bounds fall back to the intrinsic
        // size.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    @Override
    public float getWidth(Paint paint) {
        return drawable == null ? 0 : drawable.getBounds().width();
    }

    @Override
    public int getHeight(Paint paint) {
        return drawable == null ? super.getHeight(paint) : drawable.getBounds().height();
    }

    @Override
    public int getWidths(Paint paint, int start, int count, float[] widths) {
        if (count <= 0 || widths == null || widths.length == 0) {
            return 0;
        }
        widths[0] = getWidth(paint);
        return 1;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int lineHeight, Rect rect, int textColor, int linkColor) {
        if (drawable == null || rect == null || canvas == null) {
            return;
        }
        // Example: lineHeight 40 and drawable height 24 give top = rect.top + 16; a taller
        // drawable gets no offset.
        int top = rect.top + Math.max(0, lineHeight - drawable.getBounds().height());
        int save = canvas.save();
        canvas.translate(rect.left, top);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected TextCell newInstance() {
        // The copy shares the same Drawable instance, so bounds set on one apply to both.
        ImageCell cell = new ImageCell(drawable);
        cell.resId = resId;
        return cell;
    }
}
