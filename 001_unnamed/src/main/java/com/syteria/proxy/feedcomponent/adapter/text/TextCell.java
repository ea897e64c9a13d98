package com.syteria.proxy.feedcomponent.adapter.text;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

import mqq.app.MobileQQ;

/**
 * One run of feed text that TextCellLayout lays out and draws as a unit: plain text (type 0) or,
 * in the subclasses, a coloured name or link, a url or an emoticon. Plain text may be split across
 * lines; the layout copies the cell and cuts its text for each fragment.
 */
public class TextCell implements Serializable {
    private static final long serialVersionUID = 4117354227350911524L;

    public int type;
    public String text;
    /** Set by the layout; every fragment split from one source cell shares the number. */
    public int linebreakSeq;
    /** True while the finger is down on this cell. */
    public boolean isPresseding;
    /** Emoticon cells set this once their drawable has arrived. */
    public boolean isDrawableLoaded;
    /** Where the cell was last placed, for callers that lay out a single cell by hand. */
    public Rect rect;
    protected boolean canCopy = true;
    protected boolean clickable;

    public TextCell() {
        this(0, null);
    }

    public TextCell(int type) {
        this(type, null);
    }

    public TextCell(int type, String text) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return this.type;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLength() {
        return this.text == null ? 0 : this.text.length();
    }

    /** Plain text may be split at any character; subclasses that draw as one unit return false. */
    public boolean canBreak() {
        return true;
    }

    public boolean isEmo() {
        return false;
    }

    public boolean clickable() {
        return this.clickable;
    }

    public boolean canCopy() {
        return this.canCopy;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    /** The uin behind a name cell; plain text has none. */
    public Long getUin() {
        return null;
    }

    /** The link target of a url cell; plain text has none. */
    public String getUrl() {
        return null;
    }

    /** The post data sent along when a url cell is opened; plain text has none. */
    public String getPost() {
        return null;
    }

    /** The intent a clickable cell starts; none by default. */
    public Intent getIntent() {
        return null;
    }

    /**
     * A cell of the same class and state, so the layout can give a fragment its own text. Only
     * the text is replaced on copies, so sharing the other fields is safe.
     */
    public TextCell copy() {
        try {
            return (TextCell) clone();
        } catch (CloneNotSupportedException e) {
            TextCell cell = new TextCell(this.type, this.text);
            cell.linebreakSeq = this.linebreakSeq;
            cell.canCopy = this.canCopy;
            cell.clickable = this.clickable;
            return cell;
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        TextCell cell = new TextCell(this.type, this.text);
        copyStateTo(cell);
        return cell;
    }

    /** Copies the shared state into a new cell; subclasses add their own fields. */
    protected void copyStateTo(TextCell cell) {
        cell.type = this.type;
        cell.text = this.text;
        cell.linebreakSeq = this.linebreakSeq;
        cell.isPresseding = this.isPresseding;
        cell.isDrawableLoaded = this.isDrawableLoaded;
        cell.canCopy = this.canCopy;
        cell.clickable = this.clickable;
    }

    public float getWidth(Paint paint) {
        if (TextUtils.isEmpty(this.text) || paint == null) {
            return 0.0F;
        }
        return paint.measureText(this.text);
    }

    /** Height of one line of text in this paint, rounded up. */
    public int getHeight(Paint paint) {
        if (paint == null) {
            return 0;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Fills widths with the advance of each of count chars from start and returns how many were
     * measured (fewer when the text is shorter).
     */
    public int getWidths(Paint paint, int start, int count, float[] widths) {
        if (this.text == null || paint == null || start >= this.text.length()) {
            return 0;
        }
        int end = Math.min(this.text.length(), start + Math.min(count, widths.length));
        return paint.getTextWidths(this.text, start, end, widths);
    }

    /** The colour this cell draws in, given the layout's text and link colours. */
    protected int getDrawColor(int textColor, int linkColor) {
        return textColor;
    }

    /**
     * Draws the text in rect, on the baseline of a line lineHeight high so that cells of one line
     * share their bottom.
     */
    public void draw(Canvas canvas, Paint paint, int lineHeight, Rect rect, int textColor, int linkColor) {
        if (TextUtils.isEmpty(this.text) || rect == null) {
            return;
        }
        paint.setColor(getDrawColor(textColor, linkColor));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = rect.top + lineHeight - fm.descent;
        String drawn = this.text.endsWith("\n") ? this.text.substring(0, this.text.length() - 1) : this.text;
        canvas.drawText(drawn, rect.left, baseline, paint);
    }

    /**
     * Draws the text in the cell's own rect, moved right by offsetX, on the baseline of a line
     * lineHeight high.
     */
    public void draw(Canvas canvas, Paint paint, int lineHeight, int textColor, int linkColor, int offsetX) {
        if (this.rect == null) {
            return;
        }
        Rect target = new Rect(this.rect);
        target.offset(offsetX, 0);
        draw(canvas, paint, lineHeight, target, textColor, linkColor);
    }

    @Override
    public String toString() {
        return "TextCell[type=" + this.type + ", text=" + this.text + "]";
    }
}
