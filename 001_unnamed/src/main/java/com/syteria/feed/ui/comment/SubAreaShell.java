/*
 * Wraps a SubArea with a position (top, left) and spacing so a host View can lay it out, draw it
 * and route touches to it. Shells come from a static pool: obtain takes a pooled shell or makes a
 * new one and binds an area to it, recycle clears every per-use field and pools the shell while
 * fewer than 100 are held, and fillPool tops the pool up to that limit. The reported width and
 * height add the offsets and padding to the area's own size. Drawing translates the canvas by the
 * offsets, and touches are shifted into the area's coordinates before the area handles them.
 */
package com.syteria.feed.ui.comment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.SubAreaClickRelay;
import unnamed.SubAreaLongClickRelay;

public class SubAreaShell
        implements ViewArea, ViewShell {
    /**
     * Upper bound on the pool: fillPool fills up to it, and recycle drops shells once it is
     * reached.
     */
    private static final int MAX_POOL_SIZE = 100;
    // Recycled shells, reused by obtain()
    private static final LinkedList<SubAreaShell> pool = new LinkedList();
    /**
     * Null on shells made by the private constructor and after reset. getWidth, getHeight,
     * getContent, setSize, draw and handleTouchEvent read it without a check, so the shell must be
     * bound first.
     */
    private SubArea area;
    /**
     * Position in the host view; invalidate uses it with getBottom to pick the rows to redraw.
     */
    private int top;
    private int left;
    /**
     * Space before the area: it is added to the width, it moves the drawing, and touches with x
     * below it are refused.
     */
    private int offsetX;
    private int offsetY = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private View view;
    private SubAreaShell.OnAreaClickListener clickListener = null;
    private SubAreaShell.OnAreaLongClickListener longClickListener = null;
    /**
     * Built once per shell around this shell; reset does not clear it, so a reused shell keeps the
     * same relay.
     */
    private ViewArea.OnAreaClickedListener onAreaClickedListener = new SubAreaClickRelay(this);
    private ViewArea.OnAreaLongClickedListener onAreaLongClickedListener = new SubAreaLongClickRelay(this);

    /**
     * Static read of the click listener; null when none is set or after recycle.
     */
    public static SubAreaShell.OnAreaClickListener getClickListener(SubAreaShell paramSubAreaShell) {
        return paramSubAreaShell.clickListener;
    }

    public static SubAreaShell.OnAreaLongClickListener getLongClickListener(SubAreaShell paramSubAreaShell) {
        return paramSubAreaShell.longClickListener;
    }

    /**
     * Leaves area null; only the pool path uses it, and bindArea supplies the area later.
     */
    private SubAreaShell() {
    }

    /**
     * Binds at once like obtain, but skips the pool; recycle can still take such a shell
     * afterwards.
     */
    public SubAreaShell(SubArea area) {
        this.area = area;
        area.attachShell(this);
    }

    public static void fillPool() {
        // Creates only the shortfall: with 30 shells pooled the loop runs 70 times, and with 100
        // it does not run.
        for (int i = MAX_POOL_SIZE - pool.size(); i > 0; i--) {
            SubAreaShell localSubAreaShell = new SubAreaShell();
            pool.add(localSubAreaShell);
        }
    }

    public static SubAreaShell obtain(SubArea paramSubArea) {
        // poll returns null on an empty pool, which is the case where a fresh shell is built.
        SubAreaShell localSubAreaShell1 = pool.poll();
        SubAreaShell localSubAreaShell2 = localSubAreaShell1;
        if (localSubAreaShell1 == null) {
            localSubAreaShell2 = new SubAreaShell();
        }
        localSubAreaShell2.bindArea(paramSubArea);
        return localSubAreaShell2;
    }

    /**
     * Null is ignored. reset runs before pooling so the next obtain cannot inherit an old area,
     * view or listeners; when the pool is full the cleared shell is just dropped.
     */
    public static void recycle(SubAreaShell paramSubAreaShell) {
        if (paramSubAreaShell == null) {
            return;
        }
        paramSubAreaShell.reset();
        if (pool.size() < MAX_POOL_SIZE) {
            pool.add(paramSubAreaShell);
        }
    }

    public static void recycleAll(ArrayList<SubAreaShell> paramArrayList) {
        Iterator localIterator = paramArrayList.iterator();
        while (localIterator.hasNext()) {
            recycle((SubAreaShell) localIterator.next());
        }
        // The list is emptied so the caller keeps no references to shells that may now be handed
        // out again.
        paramArrayList.clear();
    }

    /**
     * Registers this shell with the area, the same step the public constructor takes.
     */
    private void bindArea(SubArea area) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3OoFlpXalMpr9g7Ls6c6KBA==", 0);
        this.area = area;
        area.attachShell(this);
    }

    /**
     * Clears the click listeners, so handleTouchEvent passes no relays until new listeners are
     * set.
     */
    private void reset() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQyL1te3DwAyqfrrtNjcNUA0=", 0);
        this.area = null;
        this.top = 0;
        this.left = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.view = null;
        this.clickListener = null;
        this.longClickListener = null;
    }

    @Override
    public Object getContent() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLolVgRSodhPU=", 0);
        return this.area.getContent();
    }

    public SubArea getArea() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLjUAbrhxKWU8=", 0);
        return this.area;
    }

    /** The area's type (the mode it was made with). */
    @Override
    public int getMode() {
        // -1 stands for a shell with no area bound.
        return this.area == null ? -1 : this.area.getMode();
    }

    /** What a click on the area hands on; null on a recycled shell. */
    @Override
    public Object getData() {
        return this.area == null ? null : this.area.getData();
    }

    /** The area asks for a redraw: the part of the view under this shell is redrawn. */
    @Override
    public void onAreaInvalidate() {
        invalidate();
    }

    /** The area changed its size: the view lays out again. */
    @Override
    public void onAreaRequestLayout() {
        requestLayout();
    }

    public int getBottom() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLfiT9a9SDaoMuwhqtYI6VRw==", 0);
        // Example: top 40, area height 20, offsetY 4, paddingBottom 4 gives a height of 28 and a
        // bottom of 68.
        return getTop() + getHeight();
    }

    @Override
    public int getContentWidth() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLB6ZqLutL37M=", 0);
        return this.area.getMode();
    }

    @Override
    public int getHeight() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLOnWLX6prHH4uwhqtYI6VRw==", 0);
        return this.area.getHeight() + this.paddingBottom + this.offsetY;
    }

    public int getLeft() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vL+YAh9DtvXqE=", 0);
        return this.left;
    }

    public int getOffsetX() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLOQkBgHjM63RxJwj3rWMFew==", 0);
        return this.offsetX;
    }

    public int getOffsetY() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLOoBVeoTsqZXhWNiPLPlUaw==", 0);
        return this.offsetY;
    }

    public int getRight() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vL1nIvea0Sg/o=", 0);
        // Example: left 10, area width 100, offsetX 8, paddingRight 8 gives a width of 116 and a
        // right edge of 126.
        return getLeft() + getWidth();
    }

    public int getTop() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLER1KVxQkgiA=", 0);
        return this.top;
    }

    @Override
    public int getWidth() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ7Bo6Rw4Q5vLVmiiBYishZc=", 0);
        return this.area.getWidth() + this.offsetX + this.paddingRight;
    }

    @Override
    public void onDetach() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ6x6ynCXFzRcZzrddzHugr+Pn43dmckoMZ4rwPz+MVS9", 0);
        // Guarded so that detaching a shell without an area does nothing.
        if (this.area != null) {
            this.area.onDetach();
        }
    }

    public void setTop(int top) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3y3micS6kmH0uwhqtYI6VRw==", 0);
        this.top = top;
    }

    public void setLeft(int left) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3as2v7ZUtMIKeK8D8/jFUvQ==", 0);
        this.left = left;
    }

    public void setOffsetX(int offsetX) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3OQkBgHjM63Swvf77Ly2j2C7CGq1gjpVH", 0);
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3OoBVeoTsqZUdcYxMsOk5og==", 0);
        this.offsetY = offsetY;
    }

    public void setPaddingBottom(int paddingBottom) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3IOPfmP1UmI5onIeFdGzK83oaA12gNtfe", 0);
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingRight(int paddingRight) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3ZFeU1VpZoJGk9Ui8FJlm254rwPz+MVS9", 0);
        this.paddingRight = paddingRight;
    }

    @Override
    public void setSize(int paramInt1, int paramInt2) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ60KUCcRkf53LIASwS5CnFwfiHAOITc6kQ==", 0);
        // Goes straight to the area; getWidth and getHeight still add the offsets and padding on
        // top of that size.
        this.area.setSize(paramInt1, paramInt2);
    }

    /** Same space left and right of the area: offsetX before it, paddingRight after it. */
    public void setHorizontalPadding(int padding) {
        this.offsetX = padding;
        this.paddingRight = padding;
    }

    /** Same space above and below the area: offsetY above it, paddingBottom below it. */
    public void setVerticalPadding(int padding) {
        this.offsetY = padding;
        this.paddingBottom = padding;
    }

    /** Measures the area for the given room; the shell's size follows with its offsets. */
    public void measure(int width, int height) {
        if (this.area != null) {
            this.area.measure(width, height);
        }
    }

    /** The touch on the area ends without a click (finger left, list scrolled, touch released). */
    public void cancelPress() {
        if (this.area != null) {
            this.area.cancelPress();
        }
    }

    /**
     * Target for invalidate and requestLayout; while it is null, both of them do nothing.
     */
    public void setView(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3Dy7LZe2xC7sKyldOg42gnw==", 0);
        this.view = view;
    }

    public boolean handleTouchEvent(MotionEvent paramMotionEvent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ/Aj7xoxCZHe6VusQU0hs03VGCAxXs59zdDKSuDgS8Nv", 0);
        // A relay is handed to the area only when the matching outer listener is set, so the area
        // sees no click handler otherwise.
        ViewArea.OnAreaClickedListener localOnAreaClickedListener = this.clickListener == null ? null : this.onAreaClickedListener;
        ViewArea.OnAreaLongClickedListener localOnAreaLongClickedListener = null;
        if (this.longClickListener != null) {
            localOnAreaLongClickedListener = this.onAreaLongClickedListener;
        }
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        // Only the left and top edges are checked here; points past the right or bottom are left
        // for the area to judge.
        if ((f1 < offsetX) || (f2 < offsetY)) {
            return false;
        }
        // Move the event into the area's own coordinates
        paramMotionEvent.offsetLocation(offsetX * -1, offsetY * -1);
        return area.handleTouchEvent(paramMotionEvent, localOnAreaClickedListener, localOnAreaLongClickedListener);
    }

    public void setClickListener(SubAreaShell.OnAreaClickListener clickListener) {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky3vLwsU13FY1a4YN+pCCOMNryLbpOK1jgofmXD/8fLsypTyI4v4NosSg==", 0);
        this.clickListener = clickListener;
    }

    public void setLongClickListener(SubAreaShell.OnAreaLongClickListener longClickListener) {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQxSe43CAgky332Tqc86+swl+ZcP/x8uzKoNCBPE4zvNtxzS+6LvVFyF+ZcP/x8uzKlPIji/g2ixK", 0);
        this.longClickListener = longClickListener;
    }

    @Override
    public void invalidate() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ5rEQaOEnHAyWWWJ8ranISWeK8D8/jFUvQ==", 0);
        if (this.view != null) {
            // The dirty rectangle spans the whole view width from 0, not just left to right, and
            // covers the rows from top down to bottom.
            this.view.invalidate(0, getTop(), this.view.getWidth(), getBottom());
        }
    }

    @Override
    public void requestLayout() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ3gcqwbanL4Pfb8RyGx/v2tgImlDd78jKg==", 0);
        if (this.view != null) {
            this.view.requestLayout();
        }
    }

    @Override
    public void draw(Canvas paramCanvas, Paint paramPaint) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ30yHoyNXhyZMtq4hP0TlHYlrNrhisyiAA==", 0);
        // save and restore bracket the translation, so later drawing on the same canvas is not
        // shifted.
        paramCanvas.save();
        paramCanvas.translate(this.offsetX, this.offsetY);
        this.area.draw(paramCanvas, paramPaint);
        paramCanvas.restore();
    }

    public void drawAt(Canvas paramCanvas, Paint paramPaint, int paramInt1, int paramInt2) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ30yHoyNXhyZMtq4hP0TlHbbVFQ6Ey95DXg37MEFdF+I", 0);
        paramCanvas.save();
        // Extra origin on top of the offsets; top and left are not used. Example: offsetX 8 and
        // paramInt1 100 draw the area from x 108.
        paramCanvas.translate(this.offsetX + paramInt1, this.offsetY + paramInt2);
        this.area.draw(paramCanvas, paramPaint);
        paramCanvas.restore();
    }

    /**
     * Hears a click on the shell's area, with the text cell under the finger (null when the click
     * hit no cell). Implementers answer to either name.
     */
    public interface OnAreaClickListener {
        /**
         * Forwards to onAreaClicked, so an implementer may override either name; one that
         * overrides neither ignores clicks.
         */
        default void onAreaClick(SubAreaShell shell, com.syteria.widget.textwidget.TextCell cell) {
            onAreaClicked(shell, cell);
        }

        default void onAreaClicked(SubAreaShell shell, com.syteria.widget.textwidget.TextCell cell) {
        }
    }

    /** Hears a long press on the shell's area. */
    public interface OnAreaLongClickListener {
        /**
         * Receives only the shell; no cell is passed for a long press.
         */
        void onAreaLongClick(SubAreaShell shell);
    }
}
