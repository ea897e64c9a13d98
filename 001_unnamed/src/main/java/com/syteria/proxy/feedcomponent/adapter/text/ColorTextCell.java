package com.syteria.proxy.feedcomponent.adapter.text;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Text drawn in its own colour, or in the layout's link colour while none is set: names (with the
 * uin they stand for), "read more" and the fold toggle, coloured runs of rich text.
 */
public class ColorTextCell extends TextCell {
    private static final long serialVersionUID = -2519435427003585313L;

    /** 0 means no colour of its own: the layout's link colour is used. */
    protected int textColor;
    protected Long uin;

    public ColorTextCell() {
        this(5);
    }

    public ColorTextCell(int type) {
        this(type, null);
    }

    public ColorTextCell(int type, String text) {
        super(type, text);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.clickable = true;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setUin(long uin) {
        this.uin = Long.valueOf(uin);
    }

    @Override
    public Long getUin() {
        return this.uin;
    }

    @Override
    protected int getDrawColor(int textColor, int linkColor) {
        return this.textColor != 0 ? this.textColor : linkColor;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        ColorTextCell cell = new ColorTextCell(this.type, this.text);
        copyStateTo(cell);
        cell.textColor = this.textColor;
        cell.uin = this.uin;
        return cell;
    }
}
