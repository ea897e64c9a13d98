/*
 * Draws an operation overlay on a dynamic album cell: a translucent mask, a centered title, a
 * centered line of text, and a button made of a background, an icon and a label, stacked top to
 * bottom. Callers bind a cell and view size first. Only when the cell's op mask has the default
 * flag does bind measure the title and text heights and load the two drawables, and draw does
 * nothing until those drawables exist. Vertical gaps are fixed weights, scaled by the ratio of the
 * view's spare height to a reference card's spare height. Each draw step returns the y offset
 * where the next one starts.
 */
package com.syteria.module.feedcomponent.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

public class DynamicAlbum {

    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int BUTTON_TEXT_COLOR = 0xFFFFFFFF;
    private static final int MASK_COLOR = 0x33000000;
    private static final int MAX_LAYER_TEXT_LENGTH = 18;
    private static final int MAX_TITLE_LENGTH = 12;

    private static final int BUTTON_WIDTH = FeedUIHelper.dpToPx(133.0F);
    private static final int BUTTON_HEIGHT = FeedUIHelper.dpToPx(39.0F);
    private static final int ICON_WIDTH = FeedUIHelper.dpToPx(14.0F);
    private static final int ICON_HEIGHT = FeedUIHelper.dpToPx(16.0F);
    private static final int ICON_MARGIN_LEFT = FeedUIHelper.dpToPx(18.0F);
    /**
     * Centers the icon vertically inside the button with integer division; for example, a 117 px
     * button and a 48 px icon give a top margin of 34 px.
     */
    private static final int ICON_MARGIN_TOP = (BUTTON_HEIGHT - ICON_HEIGHT) / 2;

    private static final int LAYER_TEXT_SIZE = FeedUIHelper.dpToPx(14.0F);
    private static final int TITLE_SIZE = FeedUIHelper.dpToPx(24.0F);
    private static final int BUTTON_TEXT_SIZE = FeedUIHelper.dpToPx(16.0F);

    private static final int BUTTON_TEXT_PADDING = FeedUIHelper.dpToPx(10.0F);

    /**
     * These weights are pixel gaps on the reference card, used as numerators in the calc*Area
     * methods, so each gap shrinks or grows with the view's spare height.
     */
    private static final int TITLE_WEIGHT = FeedUIHelper.dpToPx(66.0F);
    /* 正文文字比例 */
    private static final int TEXT_WEIGHT = FeedUIHelper.dpToPx(12.0F);
    /* 按钮比例 */
    private static final int BUTTON_WEIGHT = FeedUIHelper.dpToPx(30.0F);
    /* 图片比例 */
    private static final int IMAGE_WEIGHT = FeedUIHelper.dpToPx(55.0F);
    /* 卡片宽度  */
    private static final int CARD_WIDTH = FeedUIHelper.dpToPx(375.0F);
    /* 卡片高度  */
    private static final int CARD_HEIGHT = FeedUIHelper.dpToPx(240.0F);

    /**
     * Static paints are created by the first constructor that finds them null and are then shared
     * by every instance, so changing one affects all overlays.
     */
    private static Paint LAYER_TEXT_PAINT = null;
    private static Paint TITLE_PAINT = null;
    private static Paint BUTTON_TEXT_PAINT = null;
    private static Paint MASK_PAINT = null;

    private CellDynamicAlbum cell;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int titleHeight = 0;
    private int textHeight = 0;
    /**
     * Shared by both measuring methods, so each result must be read before the next measurement
     * overwrites it.
     */
    private Rect textBounds = new Rect();
    private Paint measurePaint = new Paint();

    private Drawable icon = null;
    private Drawable buttonBackground = null;

    public DynamicAlbum() {
        // 仅用于引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        if (LAYER_TEXT_PAINT == null) {
            LAYER_TEXT_PAINT = new Paint();
            LAYER_TEXT_PAINT.setAntiAlias(true);
            LAYER_TEXT_PAINT.setColor(TEXT_COLOR);
            LAYER_TEXT_PAINT.setTextSize(LAYER_TEXT_SIZE);
            LAYER_TEXT_PAINT.setTextAlign(Paint.Align.CENTER);
        }

        if (TITLE_PAINT == null) {
            TITLE_PAINT = new Paint();
            TITLE_PAINT.setAntiAlias(true);
            TITLE_PAINT.setColor(TITLE_COLOR);
            TITLE_PAINT.setTextSize(TITLE_SIZE);
            TITLE_PAINT.setTextAlign(Paint.Align.CENTER);
        }

        if (BUTTON_TEXT_PAINT == null) {
            BUTTON_TEXT_PAINT = new Paint();
            BUTTON_TEXT_PAINT.setAntiAlias(true);
            BUTTON_TEXT_PAINT.setColor(BUTTON_TEXT_COLOR);
            BUTTON_TEXT_PAINT.setTextSize(BUTTON_TEXT_SIZE);
        }

        if (MASK_PAINT == null) {
            MASK_PAINT = new Paint();
            MASK_PAINT.setColor(MASK_COLOR);
        }
    }

    /**
     * Clears the cell so hasOperation turns false and draw stops drawing until the next bind;
     * measured heights and loaded drawables are kept.
     */
    public void reset() {
        viewWidth = 0;
        viewHeight = 0;
        cell = null;
    }

    private Drawable loadDrawable(int id) {
        return FeedResources.getDrawable(id);
    }

    /**
     * Measures the full, untruncated title and text, and those heights drive every gap
     * calculation; the cell's title and text must be non-null since their lengths are read.
     * Drawables load once per instance and survive reset.
     */
    private void loadResources() {
        if (cell != null) {
            titleHeight = measureTextHeight(TITLE_SIZE, cell.layerTitle);
            textHeight = measureTextHeight(LAYER_TEXT_SIZE, cell.layerText);
        }

        if (icon == null) {
            icon = loadDrawable(596);
        }

        if (buttonBackground == null) {
            buttonBackground = loadDrawable(597);
        }
    }

    /**
     * Store the size and cell before loadResources, because loadResources reads the cell.
     */
    public void bind(CellDynamicAlbum cell, int w, int h) {
        this.viewWidth = w;
        this.viewHeight = h;
        this.cell = cell;
        if (hasOperation()) {
            loadResources();
        }
    }

    public boolean hasOperation() {
        return cell != null && (cell.opMask & CellDynamicAlbum.FLAG_DEFAULT) > 0;
    }

    /**
     * Spare height of the reference card after the title, text and button, so it changes only when
     * loadResources re-measures.
     */
    private int getAvailableHeight() {
        return CARD_HEIGHT - titleHeight - textHeight - BUTTON_HEIGHT;
    }

    /**
     * For a 300 px view with title 60, text 40 and button 117 px, the content height is 83.
     */
    private int getContentHeight(int height) {
        return height - titleHeight - textHeight - BUTTON_HEIGHT;
    }

    /**
     * The division runs in floating point, so ceil rounds each gap up. For example, if content
     * is 100 px, the weight is 67 and the available height is 150, this returns 45. If the
     * title, text and button fill the reference card, the available height becomes 0 or
     * negative, and the result is not meaningful.
     */
    private int calcTitleArea(int height) {
        return (int) Math.ceil((double) getContentHeight(height) * TITLE_WEIGHT / getAvailableHeight());
    }

    private int calcTextArea(int height) {
        return (int) Math.ceil((double) getContentHeight(height) * TEXT_WEIGHT / getAvailableHeight());
    }

    private int calcButtonArea(int height) {
        return (int) Math.ceil((double) getContentHeight(height) * BUTTON_WEIGHT / getAvailableHeight());
    }

    private int calcIconArea(int height) {
        return (int) Math.ceil((double) getContentHeight(height) * IMAGE_WEIGHT / getAvailableHeight());
    }

    private int measureTextWidth(int size, String text) {
        textBounds.setEmpty();
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    /**
     * Uses the tight glyph bounds, so the height depends on the actual characters, such as
     * descenders, and not on the font's ascent and descent.
     */
    private int measureTextHeight(int size, String text) {
        textBounds.setEmpty();
        measurePaint.setTextSize(size);
        measurePaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    private void drawMask(Canvas canvas, Paint paint) {
        canvas.drawRect(0, 0, viewWidth, viewHeight, MASK_PAINT);
    }

    /**
     * Traced with offset 0, a title gap of 45 and a measured height of 60, the baseline is y 75
     * and the method returns 105, where the text step begins.
     */
    private int drawTitle(Canvas canvas, Paint paint, int offset) {
        if (cell != null) {
            String text = cell.layerTitle;
            // Titles over 12 characters keep their first 12 and gain an ellipsis, and the height
            // is then measured on this shortened string.
            if (text.length() > MAX_TITLE_LENGTH) {
                text = text.substring(0, MAX_TITLE_LENGTH) + "...";
            }
            int height = calcTitleArea(viewHeight) + offset;
            int h = measureTextHeight(TITLE_SIZE, text);
            offset = height + h;
            int y = height + h / 2;
            canvas.drawText(text, viewWidth / 2, y, paint);
        }
        return offset;
    }

    private int drawText(Canvas canvas, Paint paint, int offset) {
        if (cell != null) {
            String text = cell.layerText;
            if (text.length() > MAX_LAYER_TEXT_LENGTH) {
                text = text.substring(0, MAX_LAYER_TEXT_LENGTH) + "...";
            }
            // Continuing from 105 with a gap of 9 and a height of 40, the baseline is 134 and the
            // returned offset is 154.
            int height = calcTextArea(viewHeight) + offset;
            int h = measureTextHeight(LAYER_TEXT_SIZE, text);
            offset = height + h;
            int y = height + h / 2;
            canvas.drawText(text, viewWidth / 2, y, paint);
        }
        return offset;
    }

    private int drawButton(Canvas canvas, Paint paint, int offset) {
        // Draws nothing and passes the offset through unchanged if either drawable failed to load.
        if (cell != null && icon != null && buttonBackground != null) {
            // Centers the fixed-width button horizontally; odd leftovers round down on both sides.
            int left = (viewWidth - BUTTON_WIDTH) / 2;
            int top = calcButtonArea(viewHeight) + offset;
            int right = (viewWidth + BUTTON_WIDTH) / 2;
            int bottom = top + BUTTON_HEIGHT;
            offset = bottom;

            buttonBackground.setBounds(left, top, right, bottom);
            buttonBackground.draw(canvas);

            int iconLeft = ICON_MARGIN_LEFT + left;
            int iconTop = ICON_MARGIN_TOP + top;
            int iconRight = ICON_MARGIN_LEFT + left + ICON_WIDTH;
            int iconBottom = ICON_MARGIN_TOP + top + ICON_HEIGHT;

            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            icon.draw(canvas);

            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so with ascent -45, descent 12 and leading 0 the sum is -33, its
            // absolute value is 33, and (117 + 33) / 2 gives a baseline 75 px below the button
            // top.
            int y = top + (int) Math.ceil((BUTTON_HEIGHT + (int) Math.abs(Math.ceil(fm.descent + fm.ascent + fm.leading))) / 2);
            // The label starts a fixed padding right of the icon and runs left-aligned, since this
            // paint keeps the default alignment.
            int x = iconRight + BUTTON_TEXT_PADDING;
            canvas.drawText(cell.buttonText, x, y, paint);
        }
        return offset;
    }

    /**
     * Replaces the bound size with the size given here, so the mask and layout follow the latest
     * canvas size.
     */
    public void draw(Canvas canvas, Paint paint, int w, int h) {
        if (hasOperation() && buttonBackground != null && icon != null) {
            this.viewWidth = w;
            this.viewHeight = h;

            // Skips the whole overlay, mask included, when the view is smaller than the button in
            // either direction.
            if (BUTTON_WIDTH <= viewWidth && BUTTON_HEIGHT <= viewHeight) {
                drawMask(canvas, paint);
                // The order matters, because each step's returned offset is where the next one
                // starts.
                int offset = drawTitle(canvas, TITLE_PAINT, 0);
                offset = drawText(canvas, LAYER_TEXT_PAINT, offset);
                drawButton(canvas, BUTTON_TEXT_PAINT, offset);
            }
        }
    }
}
