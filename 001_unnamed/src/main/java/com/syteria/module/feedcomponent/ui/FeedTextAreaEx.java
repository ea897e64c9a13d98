package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.EmoCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellHelper;

import mqq.app.MobileQQ;

/**
 * Text area with an optional leading icon. Text is shifted right by the icon's right edge plus
 * textPadding plus iconMargin, and drawing, measuring and touch all use this same offset.
 */
public class FeedTextAreaEx extends FeedTextArea {
    protected Drawable icon;
    private int textPadding;
    private int iconMargin;
    /**
     * 3 dp and 16 dp in pixels, truncated; for example density 3 gives 9 and 48.
     */
    public static final int smallPaddingPx = (int) (3 * GlobalEnv.getDensity());
    public static final int largePaddingPx = (int) (16 * GlobalEnv.getDensity());

    public FeedTextAreaEx(int areaStyle) {
        super(areaStyle);
        // references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        textPadding = smallPaddingPx;
    }

    public void setDisplayText(String text) {
        setPlainText(text);
    }

    public void setIconResource(int resId) {
        // The icon is bounded to its intrinsic size at the origin.
        icon = GlobalEnv.getContext().getResources().getDrawable(resId);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    }

    public void setTextWithIcon(String text, int extra, Drawable drawable) {

        this.icon = drawable;
        if (drawable != null) {
            // The square side is at least 16 dp and is moved down by dp2. On measure this makes
            // the width equal right = dim.
            int dim = Math.max(textLineHeight, largePaddingPx);
            drawable.setBounds(0, AreaManager.dp2, dim, AreaManager.dp2 + dim);
        }
        super.setTextFromPlain(text, extra);
    }

    public void setEmoTextWithIcon(String text, String url, Drawable drawable, int iconSize) {
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
        }
        super.setTextWithCellFlag(text, new EmoCell(url, drawable), false);
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setTextWithIconFlag(String text, int flags, Drawable drawable, final boolean interactive) {
        this.icon = drawable;
        if (drawable != null) {
            int dim = Math.max(this.textLineHeight, TextCellHelper.defaultSize);
            drawable.setBounds(0, 0, dim, dim);
        }

        super.setTextWithFlag(text, flags, interactive);
    }

    @Override
    public void setAvailableWidth(int w) {
        // The drawing offset (icon right edge, text padding and icon margin) is taken off the
        // width available to the text.
        super.setAvailableWidth(icon != null ? w - (icon.getBounds().right + textPadding + iconMargin) : w);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int width = (icon == null ? 0 : icon.getBounds().right);

        // An exact width, or an unspecified mode with a
        // positive size, is reduced to the raw pixel count left for text. For example 300 - 9 - 0
        // - 48 = 243.
        if (mode == View.MeasureSpec.EXACTLY || (mode == View.MeasureSpec.UNSPECIFIED) && (size > 0)) {
            widthMeasureSpec = size - textPadding - iconMargin - width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The offset taken off before measuring is added back, so the reported width covers both
        // the icon and the text.
        contentWidth += width + textPadding + iconMargin;
    }

    public void setIconMargin(int iconMargin) {
        this.iconMargin = iconMargin;
    }

    /**
     * How the icon shows: whether it is drawn at all, whether it sits before the text (the only
     * place this area draws it) and whether a touch on it counts as a click of the area.
     */
    private boolean iconVisible = true;
    private boolean iconAlignLeft = true;
    private boolean iconClickable = true;

    public void setIconVisible(boolean visible) {
        this.iconVisible = visible;
    }

    public void setIconAlignLeft(boolean alignLeft) {
        this.iconAlignLeft = alignLeft;
    }

    public void setIconClickable(boolean clickable) {
        this.iconClickable = clickable;
    }

    public boolean isIconClickable() {
        return this.iconClickable;
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint paint) {
        boolean drawn;
        if (icon != null) {
            if (iconVisible) {
                icon.draw(canvas);
            }
            canvas.save();
            // Style 23 has no vertical shift; every other style is moved down by dp2 to line up
            // with the icon.
            canvas.translate(icon.getBounds().right + textPadding + iconMargin,
                    (areaType == 23 ? 0f : AreaManager.dp2));
            super.drawContent(canvas, paint);
            canvas.restore();
            drawn = true;
        } else {
            drawn = super.drawContent(canvas, paint);
        }
        return drawn;
    }

    @Override
    public boolean dispatchTouch(MotionEvent ev, SubAreaShell parent, boolean force) {
        if (icon != null) {
            // x and y are shifted by the same offset as drawing, so hit testing lines up with the
            // translated text.
            ev.offsetLocation(-(icon.getBounds().right + textPadding + iconMargin),
                    -(areaType == 23 ? 0f : AreaManager.dp2));
        }
        return super.dispatchTouch(ev, parent, force);
    }

    protected Object tag;

    @Override
    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
