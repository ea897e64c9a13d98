package com.syteria.proxy.feedcomponent.adapter.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;

import mqq.app.MobileQQ;

/**
 * A paint that draws with a downloaded font. It keeps the plain paint it was made from, so a
 * layout can go back to that paint when the font is dropped or fails.
 */
public class ETPaint extends Paint {
    private static final String TAG = "ETPaint";

    private Paint rawPaint;
    private String fontPath;

    public ETPaint(int flags) {
        super(flags);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Takes the settings of base and draws with the font file at fontPath. Returns false, and
     * changes nothing, when the file is missing or not a font.
     */
    public boolean applyFont(int fontId, String fontPath, Paint base) {
        if (TextUtils.isEmpty(fontPath) || !new File(fontPath).isFile()) {
            return false;
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromFile(fontPath);
        } catch (RuntimeException e) {
            Log.w(TAG, "font not loaded: " + fontPath, e);
            return false;
        }
        if (typeface == null) {
            return false;
        }
        if (base != null && base != this) {
            Paint raw = base instanceof ETPaint ? ((ETPaint) base).getRawPaint() : base;
            this.rawPaint = new Paint(raw);
            set(base);
        } else if (this.rawPaint == null) {
            this.rawPaint = new Paint(this);
        }
        setTypeface(typeface);
        this.fontPath = fontPath;
        return true;
    }

    public String getFontPath() {
        return this.fontPath;
    }

    /** The plain paint this one was made from, with its current size and colour. */
    public Paint getRawPaint() {
        Paint raw = this.rawPaint != null ? new Paint(this.rawPaint) : new Paint(getFlags());
        raw.setTextSize(getTextSize());
        raw.setColor(getColor());
        raw.setFakeBoldText(isFakeBoldText());
        raw.setTextSkewX(getTextSkewX());
        return raw;
    }

    /** Same as getRawPaint. */
    public Paint getOriginalPaint() {
        return getRawPaint();
    }

    /** A plain paint with all of this paint's settings, the font included. */
    public Paint copyPaint() {
        return new Paint(this);
    }
}
