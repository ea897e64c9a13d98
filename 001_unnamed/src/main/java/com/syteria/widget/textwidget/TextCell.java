package com.syteria.widget.textwidget;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One run of text that the text cell layout measures, breaks into lines and draws: plain text
 * (type 0) or, in the subclasses, a coloured name, a link, an emoticon or an image. Plain text can
 * be split across lines; the layout copies the cell and cuts its text for each fragment.
 */
public class TextCell implements Serializable {
    private static final long serialVersionUID = 3264896314917442730L;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_EMO = 2;
    public static final int TYPE_USER = 3;
    public static final int TYPE_URL = 4;
    public static final int TYPE_COLOR = 5;
    public static final int TYPE_IMAGE = 7;

    public int type;
    public String text;
    /** Set by the layout; all fragments split from one source cell share the number. */
    public int linebreakSeq;
    /** True while the finger is down on this cell. */
    public boolean isPresseding;
    /** Emoticon and image cells set this once their drawable is there. */
    public boolean isDrawableLoaded;
    protected boolean canCopy = true;
    protected boolean clickable;

    public TextCell() {
        this(TYPE_TEXT, null);
    }

    public TextCell(int type) {
        this(type, null);
    }

    public TextCell(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLength() {
        return text == null ? 0 : text.length();
    }

    /** Plain text may be split at any character; cells drawn as one unit return false. */
    public boolean canBreak() {
        return true;
    }

    public boolean isEmo() {
        return false;
    }

    public boolean clickable() {
        return clickable;
    }

    public boolean canCopy() {
        return canCopy;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    /** The uin behind a name cell; plain text has none. */
    public Long getUin() {
        return null;
    }

    /** The target of a link cell; plain text has none. */
    public String getUrl() {
        return null;
    }

    /** The post data sent with a link; plain text has none. */
    public String getPost() {
        return null;
    }

    /** The intent a clickable cell starts; none by default. */
    public Intent getIntent() {
        return null;
    }

    /** A cell of the same class and state, so the layout can give a fragment its own text. */
    public TextCell copy() {
        TextCell cell = newInstance();
        copyStateTo(cell);
        return cell;
    }

    /** An empty cell of this class; subclasses return their own type. */
    protected TextCell newInstance() {
        return new TextCell(type, text);
    }

    /** Copies this cell's state into a new cell; subclasses add their own fields. */
    protected void copyStateTo(TextCell cell) {
        cell.type = type;
        cell.text = text;
        cell.linebreakSeq = linebreakSeq;
        cell.isPresseding = isPresseding;
        cell.isDrawableLoaded = isDrawableLoaded;
        cell.canCopy = canCopy;
        cell.clickable = clickable;
    }

    public float getWidth(Paint paint) {
        if (TextUtils.isEmpty(text) || paint == null) {
            return 0.0F;
        }
        return paint.measureText(text);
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
        if (text == null || paint == null || start >= text.length()) {
            return 0;
        }
        int end = Math.min(text.length(), start + Math.min(count, widths.length));
        return paint.getTextWidths(text, start, end, widths);
    }

    /** The colour this cell draws in, given the layout's text and link colours. */
    protected int getDrawColor(int textColor, int linkColor) {
        return textColor;
    }

    /** Prepares the paint (colour, style) before the text is drawn. */
    protected void preparePaint(Paint paint, int textColor, int linkColor) {
        paint.setColor(getDrawColor(textColor, linkColor));
    }

    /**
     * Draws the text in rect on the baseline of a line lineHeight high, so cells of one line share
     * their bottom.
     */
    public void draw(Canvas canvas, Paint paint, int lineHeight, Rect rect, int textColor, int linkColor) {
        if (TextUtils.isEmpty(text) || rect == null || canvas == null || paint == null) {
            return;
        }
        int oldColor = paint.getColor();
        boolean oldBold = paint.isFakeBoldText();
        preparePaint(paint, textColor, linkColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = rect.top + lineHeight - fm.descent;
        String drawn = text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
        canvas.drawText(drawn, rect.left, baseline, paint);
        paint.setColor(oldColor);
        paint.setFakeBoldText(oldBold);
    }

    @Override
    public String toString() {
        return "TextCell[type=" + type + ", text=" + text + "]";
    }
}
