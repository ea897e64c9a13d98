/*
 * Draws a block of feed text inside a larger area view, handing nearly every setting and all
 * measuring, drawing and touch handling to a TextCellLayout built in the constructor. Text arrives
 * either as a raw string passed to the layout or parsed into a fresh list of TextCell objects
 * using the current line height and auto-link flag, after which the layout's measure cache and
 * pressed backgrounds are switched off. onMeasure copies the layout's measured size into the
 * area's width, height and content size, which getWidth and getContentHeight return. Touches pass
 * through dispatchTouch, which records the parent shell as the click target for cell clicks and
 * the delayed long-click message.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.common.AccessibleArea;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellParser;
import com.syteria.proxy.feedcomponent.adapter.text.TextLayoutBase;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class FeedTextArea extends SubArea implements AccessibleArea, TextLayoutBase
{
    /**
     * Two density-independent pixels cut down to whole pixels; for example density 2.75 gives
     * (int) 5.5 = 5.
     */
    public static final int paddingPx = (int) (2 * GlobalEnv.getDensity());

    protected ArrayList<TextCell> textCells;
    TextCellLayout cellLayout;
    private final ArrayList<Integer> richIndexes = new ArrayList<>();
    private int gravityFlags;
    private RectF bounds = new RectF();
    private float density;
    private int lineSpacing;
    protected Paint textPaint;
    private ViewArea.OnAreaLongClickedListener longClickListener;
    private ViewArea.OnAreaClickedListener clickListener;

    /**
     * The default field values are set before the paint and layout exist, since the layout is
     * built right after with this area and the style's paint.
     */
    public FeedTextArea(int areaStyle) {
        // references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.needsRelayout = false;
        this.selectedIndex = -1;
        this.maxTextHeight = 1048576;
        this.textColor = 0xFF000000;
        this.linkColor = 0xFF0000FF;
        this.highlightColor = 0xFFFFFFFF;
        this.highlightBgColor = 0x33000000;
        this.autoLink = true;
        this.visible = true;

        this.areaType = areaStyle;
        // The paint is fetched per area style from AreaManager; text size changes below are made
        // on this paint object.
        this.textPaint = AreaManager.getInstance().getPaint(areaStyle);
        cellLayout = new TextCellLayout(this, textPaint);
        // This resource colour replaces the black default just set; only setTextColor passes a
        // colour on to the layout.
        textColor = FeedResources.getColor(1);
        DisplayMetrics dm = GlobalEnv.getContext().getResources().getDisplayMetrics();
        // The density comes from the current display metrics of the global context when the area
        // is built.
        density = dm.density;
    }

    public void setVisible(boolean newVisibility) {
        this.visible = newVisibility;
        this.cellLayout.setPressable(newVisibility);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setMaxLines(int maxlines) {
        this.cellLayout.setLineSpacing(maxlines);
    }

    public void setBoldText(boolean bold) {
        this.cellLayout.setWordBreak(bold);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.cellLayout.setTextColor(textColor);
    }

    public String getText() {
        return this.cellLayout.getText();
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        this.cellLayout.setHighlightColor(linkColor);
    }

    /**
     * Line height is font descent minus font top, rounded up; top is negative, so top -20.3 and
     * descent 5.1 give ceil(25.4) = 26.
     */
    private void updateTextSize(float size) {
        this.textPaint.setTextSize(size);
        Paint.FontMetrics fm = this.textPaint.getFontMetrics();
        this.textLineHeight = (int) Math.ceil(fm.descent - fm.top);
    }

    public void setEllipsize(boolean ellipsizeEnd) {
        this.cellLayout.setPressable(ellipsizeEnd);
    }

    public void setUnderlined(boolean underline) {
        this.cellLayout.setCellClickable(underline);
    }

    public void setBoldFlag(boolean sBoldFlag) {
        this.cellLayout.setLongClickable(sBoldFlag);
    }

    public void setText(String text) {
        this.cellLayout.setEllipsis(text);
    }

    @Override
    public int getContentHeight() {
        return this.contentHeight;
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint paint) {
        return this.cellLayout.draw(this, canvas);
    }

    public void setTextSizePx(float textSize) {
        // The argument is converted from dp to pixels first; the paint and line height change only
        // when the converted size differs from the paint's, but the layout always gets the size.
        float ts = GlobalEnv.dpToPx(textSize);
        if (ts != this.textPaint.getTextSize()) {
            updateTextSize(ts);
        }
        this.cellLayout.setTextSize(ts);
    }

    public void setTextStyle(int mask, int cornerPathEffect, int pathEffect) {
        this.cellLayout.setAnimationColors(mask, cornerPathEffect, pathEffect);
    }

    public void setEmojiIndexes(ArrayList<Integer> emojiIndexes, int animVersion) {
        this.cellLayout.startColorAnimation(emojiIndexes, animVersion);
    }

    public void setTextAt(int textSize, String font) {
        this.cellLayout.setFontName(textSize, font);
    }

    public void setTextSize(float textSize) {
        // Like setTextSizePx, but the value is used as pixels unchanged.
        if (textSize != this.textPaint.getTextSize()) {
            updateTextSize(textSize);
        }
        this.cellLayout.setTextSize(textSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // needsRelayout is cleared before measuring; prepareForReuse sets it again. Width and
        // contentWidth, height and contentHeight all take the layout's measured values.
        this.needsRelayout = false;
        this.cellLayout.measure(widthMeasureSpec, heightMeasureSpec);
        height = contentHeight = this.cellLayout.getMeasuredHeight();
        width = contentWidth = this.cellLayout.getMeasuredWidth();
    }

    public int getLineCount() {
        return this.cellLayout.getMeasuredWidth();
    }

    public void setTextFromPlain(String text, int align) {
        this.setPlainText(text);
    }

    public void setTextWithCell(String text, TextCell extraCell) {
        this.setRichTextWithCell(text, extraCell, true);
    }

    public void setTextWithCellFlag(String text, TextCell extraCell, boolean align) {
        this.setRichTextWithCell(text, extraCell, align);
    }

    public void setTextWithFlag(String text, int flags, boolean align) {
        this.setPlainTextWithFlag(text, align);
    }

    public void setRichText(String text) {
        this.cellLayout.setText(text);
    }

    public void setParsedText(String text, boolean animate) {
        // Parsing reads textLineHeight as it is now, and that changes only when a text-size setter
        // changes the paint's size, so the size should be set before the text.
        this.textCells = TextCellParser.parseCells(this, text, this.textLineHeight, this.autoLink, animate);
        this.cellLayout.setUseMeasureCache(false);
        this.cellLayout.setCells(this.textCells);
        this.cellLayout.setDrawPressedBackground(false);
    }

    public void setPlainText(String text) {
        // Plain text is parsed with AreaManager.dp17 as the extra argument, the argument
        // setParsedTextWithMode takes from its caller.
        this.textCells = TextCellParser.parseCells(this, text, this.textLineHeight, this.autoLink, true, AreaManager.dp17);
        this.cellLayout.setUseMeasureCache(false);
        this.cellLayout.setCells(this.textCells);
        this.cellLayout.setDrawPressedBackground(false);
    }

    public void setRichTextWithCell(String text, TextCell extraCell, boolean animate) {
        this.textCells = TextCellParser.parseCells(this, text, this.textLineHeight, this.autoLink, animate);
        this.cellLayout.setUseMeasureCache(false);
        this.cellLayout.setUseMeasureCache(false);
        this.cellLayout.setCells(this.textCells);
        this.cellLayout.setDrawPressedBackground(false);
        // The extra cell goes to the front of the list only after the list was handed to the
        // layout, and only when parsing gave a list not already holding it, so a repeated call
        // with the same cell does not add it twice.
        if (extraCell != null && this.textCells != null && !this.textCells.contains(extraCell)) {
            this.textCells.add(0, extraCell);
        }
    }

    public void setParsedTextWithMode(String text, int extraSpacing) {
        this.textCells = TextCellParser.parseCells(this, text, this.textLineHeight, this.autoLink, true, extraSpacing);
        this.cellLayout.setUseMeasureCache(false);
        this.cellLayout.setCells(this.textCells);
        this.cellLayout.setDrawPressedBackground(false);
    }

    public void setMaxWidth(int gFlags) {
        this.cellLayout.setGravity(gFlags);
    }

    public void setTextWithSpacing(String text, int strict, int st) {
        this.setParsedTextWithMode(text, st);
    }

    public void setPlainTextWithFlag(String text, boolean animate) {
        this.setPlainText(text);
        this.cellLayout.setDrawPressedBackground(animate);
    }

    public void setAutoWrap(boolean wrap) {
        this.cellLayout.setDrawPressedBackground(wrap);
    }

    @Override
    public void setOnAreaLongClickedListener(ViewArea.OnAreaLongClickedListener listener) {
        super.setOnAreaLongClickedListener(listener);
        // Setting a new long-click listener also clears any pressed cells in the layout.
        this.cellLayout.clearPressed();
    }

    @Override
    public boolean dispatchTouch(MotionEvent ev, SubAreaShell parent, boolean flag) {
        // The parent is kept as the click target, so onCellClick and postLongClickCheck do nothing
        // until a first touch has arrived.
        this.clickListener = parent;
        return this.cellLayout.onTouchEvent(ev, handler);
    }

    @Override
    public void onCellClick(TextCell cell) {
        if (clickListener != null) {
            clickListener.onAreaClicked(this, cell);
        }
    }

    @Override
    public void postLongClickCheck() {
        if (clickListener != null) {
            // Posts message 0 carrying this area, due after 600 ms; cancelPress removes every
            // pending message 0, which cancels it.
            handler.sendMessageDelayed(handler.obtainMessage(0, this), 600L);
        }
    }

    public int getCellOffset(int idx) {
        return this.cellLayout.measureAndCountLines(idx);
    }

    public void setLetterSpacing(int lineLimit) {
        this.cellLayout.setFoldMaxLines(lineLimit);
    }

    public void setGravity(int maxLinesNoLimit) {
        this.cellLayout.setMaxLines(maxLinesNoLimit);
    }

    public void setPaddingTop(int foldMode) {
        this.cellLayout.setFoldingMode(foldMode);
    }

    public void setPaddingBottom(int maxLines) {
        this.cellLayout.setMaxLines(maxLines);
    }

    public void setMarginLeft(int foldLinesMin) {
        this.cellLayout.setFoldThreshold(foldLinesMin);
    }

    public void setMarginRight(int foldLines) {
        this.cellLayout.setFoldedLines(foldLines);
    }

    public void setSelectable(boolean clickable) {
        this.cellLayout.setCopyEnabled(clickable);
    }

    public void setUnderlineFlag(boolean showExpand) {
        this.cellLayout.setShowReadMore(showExpand);
    }

    public void setItalic(boolean italic) {
        this.cellLayout.setSelectEnabled(italic);
    }

    public void setStrikethrough(boolean strikethrough) {
        this.cellLayout.setForceReadMore(strikethrough);
    }

    public void setClickable(boolean clickable) {
        this.cellLayout.setFakeBold(clickable);
    }

    /** Text parsed into cells with the given mode (passed on to the parser as setParsedTextWithMode does). */
    public void setText(String text, int mode) {
        this.setParsedTextWithMode(text, mode);
    }

    /** Typeface style of the text (Typeface.NORMAL, BOLD, ...). */
    public void setTextStyle(int style) {
        this.cellLayout.setTypeface(android.graphics.Typeface.DEFAULT, style);
    }

    /** Folding on (mode 1) or off (mode 0); setPaddingTop sets a mode value directly. */
    public void setCollapsible(boolean collapsible) {
        this.cellLayout.setFoldingMode(collapsible ? 1 : 0);
    }

    public void setExpanded(boolean expanded) {
        this.cellLayout.setExpanded(expanded);
    }

    public void setMinLine(int minLines) {
        this.cellLayout.setMinLines(minLines);
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        this.cellLayout.setLineSpacing(lineSpacing);
    }

    /** Whether the text's link cells take clicks. */
    public void setClickEnabled(boolean clickEnabled) {
        this.cellLayout.setCellClickable(clickEnabled);
    }

    /** Indent of the text from the area's leading (left) edge, in pixels. */
    public void setLeadingMargin(int margin) {
        this.cellLayout.setPadding(margin, 0, 0, 0);
    }

    /** A cached area is shown again: drop any pressed state and measure anew on the next layout. */
    public void prepareForReuse() {
        cancelPress();
        this.cellLayout.forceRemeasure();
        this.needsRelayout = true;
    }

    /** Lays the text out at the given width and returns the height it takes. */
    public int measureHeight(int width) {
        layout(width, 0);
        return getHeight();
    }

    public int getLineWidth() {
        return this.cellLayout.getLineCount();
    }

    @Override
    public void setAvailableWidth(int w) {
        this.cellLayout.setMaxWidth(w);
    }

    @Override
    public int getWidth() {
        return this.contentWidth;
    }

    public void onReset() {
    }

    @Override
    public void cancelPress() {
        // Clears this area's pressed state, the pending long-click message and the long-click
        // flag, then the pressed cells inside the layout.
        setPressed(false);
        handler.removeMessages(0);
        longClickTriggered = false;

        cellLayout.clearPressed();
    }

    public float measureCell(TextCell cell) {
        // Returns 0 when there is no paint; otherwise the cell measures itself with this area's
        // paint.
        return textPaint != null ? cell.getWidth(this.textPaint) : 0;
    }

    public ArrayList<TextCell> getTextCells() {
        return this.textCells;
    }

    @Override
    public String getDescription() {
        return this.getText();
    }

    @Override
    public int getAreaId() {
        // Holds -1 from the constructor until setAreaId is called.
        return this.selectedIndex;
    }

    @Override
    public void setAreaId(int id) {
        this.selectedIndex = id;
    }

    private int widthLimit;
    /**
     * Package-visible; set by prepareForReuse and cleared by onMeasure.
     */
    boolean needsRelayout;
    private int selectedIndex;
    private int maxTextHeight;
    protected int textColor;
    protected int linkColor;
    private int highlightColor;
    private int highlightBgColor;
    protected boolean autoLink;
    private boolean visible;
    /**
     * Package-visible and used by subclasses to size icons; it stays 0 until a text-size setter
     * changes the paint's size.
     */
    int textLineHeight;
    /** Size of the laid-out text, set by onMeasure. */
    protected int contentWidth;
    /**
     * Both content values are written only by onMeasure.
     */
    protected int contentHeight;
}
