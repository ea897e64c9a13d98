package com.syteria.widget.util;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;

public class TextCellHelper$ParseOption {
    public boolean enabled;
    public ImageLoader$ImageLoadListener imageListener;
    public int linkColor;
    public int minWidth;
    public int pressedColor;
    public int textColor;
    public Object userData;

    public TextCellHelper$ParseOption() {
        this.enabled = true;
        // Text, link and pressed colours all start as the same ARGB value, which is opaque because
        // the int is negative.
        this.textColor = -14392957;
        this.linkColor = -14392957;
        this.pressedColor = -14392957;
        // Defaults to the same floor that parseCellsCached applies to the width.
        this.minWidth = TextCellHelper.MIN_WIDTH;
        this.imageListener = null;
        this.userData = null;
    }
}
