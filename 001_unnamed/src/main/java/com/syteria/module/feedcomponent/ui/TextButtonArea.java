package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

/**
 * A button drawn in a feed view: a background drawable stretched over the button, an optional
 * icon left of the text, and the text centred. While pressed it draws the pressed background (or
 * the background dimmed) and the pressed text colour. A tap goes to the shell's click listener.
 */
public class TextButtonArea extends SubArea {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable background;
    private Drawable pressedBackground;
    private Drawable icon;
    private String text;
    /** The second label the button switches to (e.g. "followed"); subclasses use it. */
    protected String altText;
    private int textColor;
    private int pressedTextColor;
    private int textPadding;
    private boolean pressedStateEnabled = true;
    private boolean highlighted;

    /**
     * @param textSize text size in dp
     * @param width button width in px
     * @param height button height in px
     */
    public TextButtonArea(int areaType, float textSize, int width, int height, Drawable background, Drawable pressedBackground,
            Drawable icon, String text, String altText, int textColor, int pressedTextColor) {
        this.areaType = areaType;
        this.width = width;
        this.height = height;
        this.background = background;
        this.pressedBackground = pressedBackground;
        this.icon = icon;
        this.text = text;
        this.altText = altText;
        this.textColor = textColor;
        this.pressedTextColor = pressedTextColor;
        this.textPaint.setTextSize(textSize * GlobalEnv.getDensity());
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        this.pressedTextColor = color;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        this.background = drawable;
    }

    /** The icon left of the text; null for none. */
    public void setDrawable(Drawable drawable) {
        this.icon = drawable;
    }

    /** Space between the icon and the text, in px. */
    public void setTextPadding(int padding) {
        this.textPadding = padding;
    }

    public void setButtonWidth(int width) {
        this.width = width;
    }

    /** Whether a press changes the look. */
    public void setPressedStateEnabled(boolean enabled) {
        this.pressedStateEnabled = enabled;
    }

    /** A highlighted button draws as pressed. */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** The look changed: measure and draw again. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** The button keeps its size whatever the space offered. */
    @Override
    public void measure(int width, int height) {
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        boolean down = this.highlighted || (this.pressedStateEnabled && this.pressed);
        Drawable bg = down && this.pressedBackground != null ? this.pressedBackground : this.background;
        if (bg != null) {
            bg.setBounds(0, 0, this.width, this.height);
            int alpha = down && this.pressedBackground == null ? 160 : 255;
            bg.setAlpha(alpha);
            bg.draw(canvas);
            bg.setAlpha(255);
        }
        String label = this.text == null ? "" : this.text;
        int iconW = 0;
        int iconH = 0;
        if (this.icon != null) {
            iconW = this.icon.getIntrinsicWidth() > 0 ? this.icon.getIntrinsicWidth() : (int) this.textPaint.getTextSize();
            iconH = this.icon.getIntrinsicHeight() > 0 ? this.icon.getIntrinsicHeight() : (int) this.textPaint.getTextSize();
        }
        int gap = this.icon != null && label.length() > 0 ? this.textPadding : 0;
        int room = Math.max(0, this.width - iconW - gap);
        CharSequence shown = TextUtils.ellipsize(label, this.textPaint, room, TextUtils.TruncateAt.END);
        float textW = this.textPaint.measureText(shown, 0, shown.length());
        float left = (this.width - (iconW + gap + textW)) / 2f;
        if (this.icon != null) {
            int top = (this.height - iconH) / 2;
            this.icon.setBounds((int) left, top, (int) left + iconW, top + iconH);
            this.icon.draw(canvas);
        }
        this.textPaint.setColor(down ? this.pressedTextColor : this.textColor);
        float baseline = (this.height - (this.textPaint.ascent() + this.textPaint.descent())) / 2f;
        canvas.drawText(shown, 0, shown.length(), left + iconW + gap, baseline, this.textPaint);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean intercepted) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean wasPressed = isPressed();
                setPressed(false);
                invalidate();
                if (wasPressed && shell != null && event.getX() >= 0 && event.getX() <= this.width
                        && event.getY() >= 0 && event.getY() <= this.height) {
                    shell.performAreaClick(this, null);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                return true;
            default:
                return isPressed();
        }
    }
}
