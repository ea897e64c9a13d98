package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.text.TextCell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Places one SubArea inside a host view: its position (left, top), margins and paddings around
 * the area's content, the click and long-click listeners, and the host view it redraws. Shells are
 * pooled: obtain() takes one from the pool and binds it to an area, recycle() unbinds it and puts
 * it back.
 *
 * Coordinates: left/top are the shell's place in the host view. The area's content starts at
 * left + marginLeft + paddingLeft, top + marginTop + paddingTop. draw() draws at the current
 * canvas origin (the caller translates to the shell's place), touch events come in shell
 * coordinates (the caller offsets them by left/top).
 */
public class SubAreaShell implements ViewArea.OnAreaClickedListener, ViewArea.OnAreaLongClickedListener {

    /** Click on a shell's area; the TextCell is the text cell hit, or null for the area itself. */
    public interface OnAreaClickListener {
        default void onAreaClick(SubAreaShell shell, TextCell cell) {
            onAreaClicked(shell, cell);
        }

        /** Implementers override one of the two names; each forwards to the other by default. */
        default void onAreaClicked(SubAreaShell shell, TextCell cell) {
            onAreaClick(shell, cell);
        }
    }

    /** Long click on a shell's area. */
    public interface OnAreaLongClickListener {
        default void onAreaLongClick(SubAreaShell shell) {
            onLongClicked(shell);
        }

        /** Implementers override one of the two names; each forwards to the other by default. */
        default void onLongClicked(SubAreaShell shell) {
            onAreaLongClick(shell);
        }
    }

    private static final int MAX_POOL_SIZE = 100;
    private static final int INIT_POOL_SIZE = 30;
    private static final LinkedList<SubAreaShell> pool = new LinkedList<SubAreaShell>();

    private SubArea area;
    private View hostView;
    private int left;
    private int top;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private OnAreaClickListener clickListener;
    private OnAreaLongClickListener longClickListener;

    private SubAreaShell() {
    }

    public SubAreaShell(SubArea area) {
        bindArea(area);
    }

    // ---------------------------------------------------------------- pool

    /** Fills the pool ahead of the first feed list, up to a start size. */
    public static void init() {
        synchronized (pool) {
            for (int i = INIT_POOL_SIZE - pool.size(); i > 0; i--) {
                pool.add(new SubAreaShell());
            }
        }
    }

    /** A pooled shell bound to the given area, or a new one when the pool is empty. */
    public static SubAreaShell obtain(SubArea area) {
        SubAreaShell shell;
        synchronized (pool) {
            shell = pool.poll();
        }
        if (shell == null) {
            shell = new SubAreaShell();
        }
        shell.bindArea(area);
        return shell;
    }

    public static SubAreaShell wrap(SubArea area) {
        return obtain(area);
    }

    public static SubAreaShell create(SubArea area) {
        return obtain(area);
    }

    /** Unbinds the shell and returns it to the pool; a full pool drops it. Null is ignored. */
    public static void recycle(SubAreaShell shell) {
        if (shell == null) {
            return;
        }
        shell.reset();
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE && !pool.contains(shell)) {
                pool.add(shell);
            }
        }
    }

    public static void release(SubAreaShell shell) {
        recycle(shell);
    }

    /** Recycles every shell of the list and empties the list. */
    public static void recycleAll(Collection<SubAreaShell> shells) {
        if (shells == null) {
            return;
        }
        Iterator<SubAreaShell> it = shells.iterator();
        while (it.hasNext()) {
            recycle(it.next());
        }
        shells.clear();
    }

    private void bindArea(SubArea area) {
        this.area = area;
        if (area != null) {
            area.bindShell(this);
        }
    }

    private void reset() {
        if (this.area != null && this.area.shellRef != null && this.area.shellRef.get() == this) {
            this.area.shellRef = null;
        }
        this.area = null;
        this.hostView = null;
        this.left = 0;
        this.top = 0;
        this.marginLeft = 0;
        this.marginTop = 0;
        this.marginRight = 0;
        this.marginBottom = 0;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.clickListener = null;
        this.longClickListener = null;
    }

    // ---------------------------------------------------------------- area

    public SubArea getArea() {
        return this.area;
    }

    public SubArea getSubArea() {
        return this.area;
    }

    /** The area's type code (ViewArea.AREA_TYPE_*), or -1 without an area. */
    public int getType() {
        return this.area == null ? -1 : this.area.getType();
    }

    public int getAreaType() {
        return getType();
    }

    public int getAreaId() {
        return getType();
    }

    /** What a click on the area hands on (a picture index, a comment, a user, ...). */
    public Object getData() {
        return this.area == null ? null : this.area.getClickedData();
    }

    public Object getClickedData() {
        return getData();
    }

    /** The area changed: measure and draw the host again. */
    public void notifyAreaChanged(ViewArea changed) {
        refresh();
    }

    public void update() {
        refresh();
    }

    public void refresh() {
        if (this.hostView != null) {
            this.hostView.requestLayout();
            this.hostView.invalidate();
        }
    }

    public void invalidate() {
        if (this.hostView != null) {
            this.hostView.invalidate();
        }
    }

    public void requestLayout() {
        if (this.hostView != null) {
            this.hostView.requestLayout();
        }
    }

    public void setMaxWidth(int maxWidth) {
        if (this.area != null) {
            this.area.setMaxWidth(maxWidth - this.marginLeft - this.marginRight - this.paddingLeft - this.paddingRight);
        }
    }

    public void setMaxLines(int maxLines) {
        if (this.area != null) {
            this.area.setMaxLines(maxLines);
        }
    }

    /** Measures the area in the space left after the horizontal margins and paddings. */
    public void measure(int width, int height) {
        if (this.area == null) {
            return;
        }
        int w = width > 0 ? Math.max(0, width - this.marginLeft - this.marginRight - this.paddingLeft - this.paddingRight) : width;
        this.area.measure(w, height);
    }

    // ---------------------------------------------------------------- host view

    public void setHostView(View view) {
        this.hostView = view;
    }

    public void setHost(View view) {
        this.hostView = view;
    }

    public void setOwner(View view) {
        this.hostView = view;
    }

    public void attachToView(View view) {
        this.hostView = view;
    }

    public void attachView(View view) {
        this.hostView = view;
    }

    public void attach(View view) {
        this.hostView = view;
    }

    public View getHostView() {
        return this.hostView;
    }

    public View getContainerView() {
        return this.hostView;
    }

    // ---------------------------------------------------------------- geometry

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setOffsetTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    public int getX() {
        return this.left;
    }

    public int getY() {
        return this.top;
    }

    public int getRight() {
        return this.left + getWidth();
    }

    public int getBottom() {
        return this.top + getHeight();
    }

    /** Area width plus the horizontal margins and paddings. */
    public int getWidth() {
        int w = this.area == null ? 0 : this.area.getWidth();
        return this.marginLeft + this.paddingLeft + w + this.paddingRight + this.marginRight;
    }

    /** Area height plus the vertical margins and paddings. */
    public int getHeight() {
        int h = this.area == null ? 0 : this.area.getHeight();
        return this.marginTop + this.paddingTop + h + this.paddingBottom + this.marginBottom;
    }

    public int getAreaHeight() {
        return this.area == null ? 0 : this.area.getHeight();
    }

    /** Top of the area's content in the host view. */
    public int getAreaTop() {
        return getContentTop();
    }

    public int getContentLeft() {
        return this.left + this.marginLeft + this.paddingLeft;
    }

    public int getContentTop() {
        return this.top + this.marginTop + this.paddingTop;
    }

    public int getTopOffset() {
        return getContentTop();
    }

    public Rect getBounds() {
        return new Rect(this.left, this.top, getRight(), getBottom());
    }

    public void setMarginLeft(int margin) {
        this.marginLeft = margin;
    }

    public void setMarginTop(int margin) {
        this.marginTop = margin;
    }

    public void setMarginRight(int margin) {
        this.marginRight = margin;
    }

    public void setMarginBottom(int margin) {
        this.marginBottom = margin;
    }

    public void setLeftMargin(int margin) {
        this.marginLeft = margin;
    }

    public void setTopMargin(int margin) {
        this.marginTop = margin;
    }

    public void setLeftOffset(int offset) {
        this.marginLeft = offset;
    }

    public void setTopOffset(int offset) {
        this.marginTop = offset;
    }

    /**
     * Styles of a detail page's text blocks (AreaManager.STYLE_*), as the feed list spaces the
     * same blocks: the first block of a digest (top STYLE_TITLE) keeps the text's top margin, the
     * blocks below it (STYLE_SUMMARY) follow without one.
     */
    public void setTopStyle(int style) {
        this.marginTop = style == AreaManager.STYLE_TITLE ? AreaManager.topTextMarginTop : 0;
    }

    /** A body of STYLE_NONE has no padding; any other body is padded by the content padding. */
    public void setBodyStyle(int style) {
        int padding = style == AreaManager.STYLE_NONE ? 0 : AreaManager.contentPadding;
        this.paddingLeft = padding;
        this.paddingTop = padding;
        this.paddingRight = padding;
        this.paddingBottom = padding;
    }

    /** The last block of a digest: the forward spacing below it on the alternate colour, else the content margin. */
    public void setBottomStyle(int style) {
        this.marginBottom = style == AreaManager.STYLE_ALT ? AreaManager.forwardSpacing : AreaManager.contentMarginLeft;
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public void setPaddingLeft(int padding) {
        this.paddingLeft = padding;
    }

    public void setPaddingTop(int padding) {
        this.paddingTop = padding;
    }

    public void setPaddingRight(int padding) {
        this.paddingRight = padding;
    }

    public void setPaddingBottom(int padding) {
        this.paddingBottom = padding;
    }

    // ---------------------------------------------------------------- drawing

    /** Draws the area at the current canvas origin, shifted by the margins and paddings. */
    public void draw(Canvas canvas, Paint paint) {
        drawDirectly(canvas, paint);
    }

    /** Draws with the canvas origin moved by x and y first. */
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        drawAt(canvas, paint, x, y);
    }

    public void drawArea(Canvas canvas, Paint paint) {
        draw(canvas, paint);
    }

    /** Like draw(), with the given x and y added to the canvas origin first. */
    public void drawAt(Canvas canvas, Paint paint, int x, int y) {
        if (canvas == null) {
            return;
        }
        canvas.save();
        canvas.translate(x, y);
        draw(canvas, paint);
        canvas.restore();
    }

    public void drawTo(Canvas canvas, Paint paint, int x, int y) {
        drawAt(canvas, paint, x, y);
    }

    /** Draws straight onto the view's canvas; true when the area asks to be drawn again. */
    public boolean drawDirectly(Canvas canvas, Paint paint) {
        if (this.area == null || canvas == null) {
            return false;
        }
        canvas.save();
        canvas.translate(this.marginLeft + this.paddingLeft, this.marginTop + this.paddingTop);
        boolean again = this.area.draw(canvas, paint);
        canvas.restore();
        return again;
    }

    // ---------------------------------------------------------------- touch

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnAreaLongClickListener(OnAreaLongClickListener listener) {
        this.longClickListener = listener;
    }

    public OnAreaClickListener getOnAreaClickListener() {
        return this.clickListener;
    }

    public OnAreaLongClickListener getOnAreaLongClickListener() {
        return this.longClickListener;
    }

    /**
     * Touch in shell coordinates. Touches in the margin and padding before the content are
     * refused; the rest goes to the area in its own coordinates (the event is shifted in place).
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (this.area == null || event == null) {
            return false;
        }
        int dx = this.marginLeft + this.paddingLeft;
        int dy = this.marginTop + this.paddingTop;
        if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < dx || event.getY() < dy)) {
            return false;
        }
        event.offsetLocation(-dx, -dy);
        return this.area.onTouchEvent(event, this, false);
    }

    public boolean onTouch(MotionEvent event) {
        return onTouchEvent(event);
    }

    public boolean dispatchTouch(MotionEvent event) {
        return onTouchEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    /** The touch left the shell: the area gets a cancel and drops its pressed state. */
    public void cancelTouch() {
        if (this.area == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        try {
            this.area.onTouchEvent(cancel, this, false);
        } finally {
            cancel.recycle();
        }
        boolean wasPressed = this.area.isPressed();
        this.area.cancelPress();
        this.area.setPressed(false);
        this.area.setLongClickTrig(false);
        if (wasPressed) {
            invalidate();
        }
    }

    public void cancelPress() {
        cancelTouch();
    }

    public void clearPressedState() {
        cancelTouch();
    }

    public void resetPressed() {
        cancelTouch();
    }

    /** A click that the area reports: the shell's click listener gets it, with the shell. */
    private void dispatchClick(TextCell cell) {
        if (this.clickListener != null) {
            this.clickListener.onAreaClick(this, cell);
        }
    }

    @Override
    public void onAreaClicked(ViewArea sender, TextCell cell) {
        dispatchClick(cell);
    }

    /** A click on the shell itself, as a view passes it on (e.g. for a click by accessibility). */
    public void onAreaClicked(SubAreaShell sender, TextCell cell) {
        dispatchClick(cell);
    }

    public void onAreaClick(ViewArea sender, TextCell cell) {
        dispatchClick(cell);
    }

    public void performAreaClick(ViewArea sender, TextCell cell) {
        dispatchClick(cell);
    }

    public void performClick(ViewArea sender, TextCell cell) {
        dispatchClick(cell);
    }

    public void notifyClick(ViewArea sender, TextCell cell) {
        dispatchClick(cell);
    }

    public void dispatchEvent(ViewArea sender, TextCell cell) {
        dispatchClick(cell);
    }

    public void onSubAreaClicked(ViewArea sender, TextCell cell) {
        dispatchClick(cell);
    }

    @Override
    public void onAreaLongClicked(ViewArea sender) {
        if (this.longClickListener != null) {
            this.longClickListener.onAreaLongClick(this);
        }
    }
}
