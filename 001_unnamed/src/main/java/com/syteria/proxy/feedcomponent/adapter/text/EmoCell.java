package com.syteria.proxy.feedcomponent.adapter.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * An emoticon: the code it stands for as text (so copying gives the code back) and the drawable
 * that shows it. The cell is one unit and never split across lines; its size is the drawable's
 * bounds, or mWidth and mHeight while the drawable has none.
 */
public class EmoCell extends TextCell {
    private static final long serialVersionUID = -6318540117372125402L;

    public transient Drawable emoDrawable;
    /** Where a network emoticon is loaded from; null for built-in ones. */
    public String emoUrl;
    public int mWidth;
    public int mHeight;

    public EmoCell() {
        super(2);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * An emoticon whose drawable is already at hand, such as an icon before a text; the text is
     * the url so the cell still has a length.
     */
    public EmoCell(String url, Drawable drawable) {
        this();
        this.emoUrl = url;
        this.text = url == null ? "" : url;
        this.emoDrawable = drawable;
        this.isDrawableLoaded = drawable != null;
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            this.mWidth = bounds.width();
            this.mHeight = bounds.height();
        }
    }

    @Override
    public boolean isEmo() {
        return true;
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    /**
     * Asks the pool to load the drawable again for a cell that has none yet; the layout is
     * redrawn when it arrives.
     */
    public void reloadDrawable(TextLayoutBase layout) {
        if (!this.isDrawableLoaded) {
            EmoObjectPool.getInstance().attach(this, layout);
        }
    }

    @Override
    public float getWidth(Paint paint) {
        if (this.emoDrawable != null && this.emoDrawable.getBounds().width() > 0) {
            return this.emoDrawable.getBounds().width();
        }
        return this.mWidth;
    }

    @Override
    public int getHeight(Paint paint) {
        if (this.emoDrawable != null && this.emoDrawable.getBounds().height() > 0) {
            return this.emoDrawable.getBounds().height();
        }
        return this.mHeight > 0 ? this.mHeight : super.getHeight(paint);
    }

    @Override
    public int getWidths(Paint paint, int start, int count, float[] widths) {
        // One unit: the whole width on the first char.
        if (count <= 0 || widths.length == 0) {
            return 0;
        }
        widths[0] = getWidth(paint);
        return 1;
    }

    /** Draws the drawable bottom-aligned in a line lineHeight high. */
    @Override
    public void draw(Canvas canvas, Paint paint, int lineHeight, Rect rect, int textColor, int linkColor) {
        if (this.emoDrawable == null || rect == null) {
            return;
        }
        int height = getHeight(paint);
        int top = rect.top + Math.max(0, lineHeight - height);
        canvas.save();
        canvas.translate(rect.left, top);
        Rect bounds = this.emoDrawable.getBounds();
        if (bounds.isEmpty()) {
            this.emoDrawable.setBounds(0, 0, (int) getWidth(paint), height);
        }
        this.emoDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        EmoCell cell = new EmoCell();
        copyEmoStateTo(cell);
        return cell;
    }

    protected void copyEmoStateTo(EmoCell cell) {
        copyStateTo(cell);
        cell.emoDrawable = this.emoDrawable;
        cell.emoUrl = this.emoUrl;
        cell.mWidth = this.mWidth;
        cell.mHeight = this.mHeight;
    }
}
