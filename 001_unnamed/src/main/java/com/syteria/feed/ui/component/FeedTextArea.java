/*
 * Lays out and draws a run of clickable text cells inside a feed item, with a TextCellLayout doing
 * the real work. Text size, colours and flags are kept here, and most setters forward them to the
 * layout. setContent parses a source string into cells using the current text height and hands the
 * cells to the layout. measure asks the layout for its height at a given width, draw and
 * onTouchEvent delegate to it, and remeasure repeats the last measure at the stored width. Set the
 * text size before setContent, since only the text height at the moment of that call goes into
 * parsing.
 */
package com.syteria.feed.ui.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea.OnAreaClickedListener;
import com.syteria.feed.ui.comment.ViewArea.OnAreaLongClickedListener;
import com.syteria.widget.util.TextCellHelper;
import com.syteria.feed.ui.comment.util.TextCellLayout;
import com.syteria.util.ViewUtils;
import com.syteria.widget.util.ReMeasureableLayout;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import com.syteria.R;

/**
 * 显示可点击的文字
 * 
 */
public class FeedTextArea extends SubArea implements ReMeasureableLayout{
    /**
     * Two dp as whole pixels, truncated: at density 3 it is 6, so DOUBLE_PADDING is 12; at density
     * 1.5 it is 3.
     */
    public final static int lineSpace = (int) (ViewUtils.getDensity() * 2);
    /** The line space above and below one line of text. */
    public final static int DOUBLE_PADDING = 2 * lineSpace;


    protected ArrayList contents;
    protected final LinkedList  pendingLines = new LinkedList();


    boolean layoutDirty = false;
    int textHeight;

    protected ArrayList cellList = new ArrayList();
    private final ArrayList tempCells = new ArrayList();
    private RectF bounds = new RectF();
    protected Paint textPaint = null;
    protected boolean enabled = false;

    protected int maxLines = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private int scrollPos = 0;
    private int maxWidth = 1 << 20;

    protected int textColor = Color.BLACK;
    protected int linkColor = Color.BLUE;
    private  int highlightColor = Color.WHITE;
    private  int selectionColor = 0x33000000;
    private boolean wrapText = true;
    private boolean showEmoji = true;

    protected int maxCharCount = 1000;

    /**
     * The layout is given this area so it can call back into it; setLinkColor is one of the few
     * setters that only stores its value here and does not forward it.
     */
    TextCellLayout layout = new TextCellLayout(this);

    private float density;


    /**
     * The area id goes into the inherited mode field. The link colour, the text colour and the
     * screen density come from the application's resources, so the application context must exist
     * before construction.
     */
    public FeedTextArea(int areaId) {
        this.mode = areaId;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linkColor = BaseApplication.getContext().getResources().getColor(R.color.feed_link_color);
        textColor = BaseApplication.getContext().getResources().getColor(R.color.feed_text_color_new);
        density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
    }

    public void setShowEmoji(boolean showEmoji){
        this.showEmoji = showEmoji;
        layout.setAutoWrap(showEmoji);
    }

    @Override
    public void invalidate(){
        super.invalidate();
    }
    
    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        layout.setTextColor(color);
    }

    public void setLinkColor(int color) {
        linkColor = color;
    }

    /**
     * 设置文字大小,设置字体高度
     *
     * @param size
     */
    private void applyTextSize(float size) {
        textPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Height from the top of the tallest glyph to the lowest descent, rounded up. Because top
        // is negative, the subtraction adds both parts: top -30.4 and descent 7.9 give 38.3, which
        // is stored as 39.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top);
    }

    @Override
    public int getAreaHeight() {
        return areaHeight;
    }

    @Override
    public void draw(Canvas canvas, Paint primalPaint) {
        layout.draw(this, canvas);
    }

    public void setTextSizeSp(float spSize) {
        float pxSize = ViewUtils.spToPx(spSize);
        // The paint and textHeight are only redone when the pixel size changes, but the layout
        // always receives the size.
        if (pxSize != textPaint.getTextSize()) {
            applyTextSize(pxSize);
        }
        layout.setTextSize(pxSize);
    }

    public void setTextSize(float size) {
        if (size != textPaint.getTextSize()) {
           applyTextSize(size);
       }
        layout.setTextSize(size);
    }

    @Override
    public void measure(int width, int height) {      //根据进来的有效区域，来控制自己的大小及内容的分行显示
        // Measuring clears the dirty flag and keeps the width so that remeasure can repeat it. The
        // height is whatever the layout reports after breaking lines at that width.
        layoutDirty = false;
        areaWidth = width;
        layout.onMeasure(width, height);
        areaHeight = layout.getTotalHeight();
    }

    public int getLayoutHeight() {
        // This returns the widest line's width; FeedTextAreaEx adds its icon and gap to it to get
        // its own width.
        return layout.getMaxLineWidth();
    }

    public void setContent(String src, ArrayList cellList, int maxLines) {
        // Parsing uses the textHeight of this moment, and a later change of text size does not
        // re-parse these cells.
        contents = TextCellHelper.parseContent(this, src, textHeight, wrapText);
        layout.setCells(contents);
        // A maxLines of 0 or less leaves the layout's earlier line limit in place.
        if (maxLines > 0) {
            layout.setMaxLines(maxLines);
        }
        layout.setDrawPressedBackground(false);
    }

    @Override
    public void setOnAreaLongClickedListener(
            OnAreaLongClickedListener onAreaLongClickListener) {
        super.setOnAreaLongClickedListener(onAreaLongClickListener);
        // Any pressed cell is cleared whenever the long-click listener changes.
        layout.clearPressState();
    }

    /**
     * 处理点击事件，交给布局处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent e,OnAreaClickedListener nickListener,OnAreaLongClickedListener tListener) {
        // The layout receives both listeners and the inherited handler, and its answer is returned
        // as the result.
        return layout.onTouchEvent(e,nickListener, tListener,handler);
    }

    public void setMaxLine(int line) {
        layout.setMaxLines(line);
    }

    public void setEllipsize(boolean  ellipsize) {
        layout.setShowMoreEnabled(ellipsize);
    }

    public void setAlignment(int alignment) {
        // Only an alignment value of 1 turns always-show-more on; any other value turns it off.
        layout.setAlwaysShowMore(alignment == 1);
    }

    public void setUnderlined(boolean isVisable) {
        layout.setFakeBold(isVisable);
    }
    
    @Override
    public int getAreaWidth(){
    	return areaWidth;
    }

    public void onContentChanged() {
    }

    /** Width the area was measured to and height of its laid-out text. */
    protected int areaWidth;
    protected int areaHeight;

    /** An emoji or picture cell got its drawable: the text is laid out again at the same width. */
    @Override
    public void remeasure() {
        measure(areaWidth, 0);
        requestLayout();
        invalidate();
    }

    /** Width of the widest laid-out line of text. */
    public int getTextWidth() {
        return layout.getMaxLineWidth();
    }

    /** Text size in dp, turned into pixels with the screen density. */
    public void setTextSizeDp(float dpSize) {
        // For example, 14 dp at density 2.75 becomes 38.5 px.
        setTextSize(dpSize * density);
    }

    /** Off: touches on the text report no cell clicks and draw no pressed cells. */
    public void setClickable(boolean clickable) {
        enabled = clickable;
        layout.setClickEnabled(clickable);
    }

    /** Off: links are drawn and handled as plain text (no highlight on press). */
    public void setLinkEnabled(boolean linkEnabled) {
        layout.setHighlightEnabled(linkEnabled);
    }

    /** On: the text wraps onto new lines wherever the width ends, inside words too. */
    public void setBreakWords(boolean breakWords) {
        layout.setAutoWrap(breakWords);
    }

    @Override
    public void reset() {
        setPressed(false);
        // Pending messages with code 0 are dropped from the shared handler before the pressed
        // state is cleared in both this area and the layout.
        handler.removeMessages(0);
        pressed = false;
        layout.clearPressState();
    }
}
