package com.syteria.widget.textwidget;

import android.graphics.Paint;

/**
 * Text drawn in its own colour, or in the layout's link colour while none is set: user names
 * (with the uin they stand for), "read more", coloured runs of rich text. Clickable by default.
 */
public class ColorTextCell extends TextCell {
    private static final long serialVersionUID = -1787337626413571547L;

    /** 0 means no colour of its own: the layout's link colour is used. */
    protected int textColor;
    protected boolean textBold;
    protected Long uin;
    /** Whatever the creator attaches, e.g. the uin of a user named by the cell. */
    protected Object data;

    public ColorTextCell() {
        this(TYPE_COLOR);
    }

    public ColorTextCell(int type) {
        this(type, null);
    }

    public ColorTextCell(int type, String text) {
        super(type, text);
        this.clickable = true;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextBold(boolean bold) {
        this.textBold = bold;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setUin(long uin) {
        this.uin = Long.valueOf(uin);
    }

    @Override
    public Long getUin() {
        if (uin == null && data instanceof Long) {
            return (Long) data;
        }
        return uin;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    protected int getDrawColor(int textColor, int linkColor) {
        return this.textColor != 0 ? this.textColor : linkColor;
    }

    @Override
    protected void preparePaint(Paint paint, int textColor, int linkColor) {
        super.preparePaint(paint, textColor, linkColor);
        if (textBold) {
            paint.setFakeBoldText(true);
        }
    }

    @Override
    public float getWidth(Paint paint) {
        if (!textBold || paint == null) {
            return super.getWidth(paint);
        }
        boolean old = paint.isFakeBoldText();
        paint.setFakeBoldText(true);
        float width = super.getWidth(paint);
        paint.setFakeBoldText(old);
        return width;
    }

    @Override
    protected TextCell newInstance() {
        return new ColorTextCell(type, text);
    }

    @Override
    protected void copyStateTo(TextCell cell) {
        super.copyStateTo(cell);
        if (cell instanceof ColorTextCell) {
            ColorTextCell c = (ColorTextCell) cell;
            c.textColor = textColor;
            c.textBold = textBold;
            c.uin = uin;
            c.data = data;
        }
    }
}
