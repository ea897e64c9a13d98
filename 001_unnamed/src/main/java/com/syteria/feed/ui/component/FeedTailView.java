/*
 * Draws up to three tail rows of a feed item and forwards touches to them. setFeedData creates or
 * refreshes one reusable builder and stores the layout params. bindShells then asks the builder to
 * build its shells with this view and the area click listener, so it must come after setFeedData.
 * Measuring, drawing and touch handling all read those shells back from the builder and stack them
 * in rows of ITEM_HEIGHT plus ITEM_GAP. Until the builder exists, the view measures as zero, draws
 * nothing and leaves touches unconsumed.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.ui.comment.SubAreaShell.OnAreaClickListener;
import com.syteria.util.ViewUtils;

import unnamed.TailAreaClickListener;

public class FeedTailView extends View implements Recycleable {
    public static final int ITEM_HEIGHT = ViewUtils.dpToPx(15.0F);
    public static final int ITEM_GAP = ViewUtils.dpToPx(10.0F);
    public static final String TAG = FeedTailView.class.getSimpleName();
    private int drawnCount;
    private FeedTailBuilder builder;
    private int feedPos;
    private OnFeedElementClickListener clickListener;
    private SubAreaShell currentShell;
    /**
     * Built with this view, this is the listener that bindShells hands to the builder for the
     * shells' area clicks.
     */
    protected OnAreaClickListener areaClickListener = new TailAreaClickListener(this);
    private AreaLayoutParamsBase layoutParams;
    private BusinessFeedData feedData;

    public FeedTailView(Context context) {
        super(context);
    }

    public FeedTailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedTailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view keeps one builder for its whole life and only refreshes that builder's data on
     * later binds, so a recycled view does not allocate a new builder each time.
     */
    public void setFeedData(AreaLayoutParamsBase layoutParams, BusinessFeedData feedData, boolean isSpecial) {
        if (this.builder == null) {
            this.builder = new FeedTailBuilder(getContext(), feedData, isSpecial);
        } else {
            this.builder.setFeedData(feedData, isSpecial);
        }
        this.layoutParams = layoutParams;
        this.feedData = feedData;
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        this.clickListener = listener;
    }

    public void setFeedPos(int feedPos) {
        this.feedPos = feedPos;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both the builder and the layout params come from setFeedData, so before that call the
        // view takes no space.
        if ((this.builder == null) || (this.layoutParams == null)) {
            setMeasuredDimension(0, 0);
        } else {
            // Height is one row per shell, so two shells give 2 × (15 dp + 10 dp) = 50 dp; the
            // width comes straight from the layout params.
            setMeasuredDimension(this.layoutParams.getWidth(), this.builder.getShellCount() * (ITEM_HEIGHT + ITEM_GAP));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumedTouch = true;
        if (this.builder == null) {
            consumedTouch = false;
        } else {
            SubAreaShell shell = this.builder.findShellAt(event.getX(), event.getY());
            // When the finger moves onto a different shell, or off every shell, the shell touched
            // before has its press cancelled so its press state does not linger.
            if (shell != this.currentShell) {
                if (this.currentShell != null) {
                    this.currentShell.cancelPress();
                }
                this.currentShell = shell;
            }

            if (shell != null) {
                // move the event into the shell's own coordinates
                MotionEvent eventcopy = MotionEvent.obtain(event);
                eventcopy.offsetLocation(shell.getLeft() * -1, shell.getTop() * -1);
                consumedTouch = shell.handleTouchEvent(eventcopy);
                // Only the pooled copy is offset, so the original event keeps view coordinates;
                // the copy goes back to MotionEvent's pool once the shell has handled it.
                eventcopy.recycle();

                // An ACTION_UP that the shell did not consume is reported as a click on
                // FeedElement.NOTHING with the feed position, and this expects a click listener to
                // have been set.
                if ((!consumedTouch) && (event.getAction() == MotionEvent.ACTION_UP)) {
                    this.clickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(feedPos), this);
                }
            } else {
                // Touches that land outside every shell fall back to the standard View handling.
                consumedTouch = super.onTouchEvent(event);
            }
        }
        return consumedTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.builder != null) {
            // each drawn shell takes one row of ITEM_HEIGHT + ITEM_GAP
            this.drawnCount = 0;
            SubAreaShell shell0 = this.builder.getFirstShell();
            if (shell0 != null) {
                shell0.draw(canvas, null);
                this.drawnCount += 1;
            }

            SubAreaShell shell1 = this.builder.getSecondShell();
            if (shell1 != null) {
                // The offset counts the shells already drawn, so the second shell sits at the top
                // if the first is absent and one row (25 dp) down otherwise.
                int vOffset = (ITEM_HEIGHT + ITEM_GAP) * this.drawnCount;
                canvas.translate(0, vOffset);
                // The shell is told the same vertical offset it is drawn at.
                shell1.setOffsetY(vOffset);
                shell1.draw(canvas, null);
                // Translating back restores the canvas, so each later offset is measured from the
                // top of the view.
                canvas.translate(0, -vOffset);
                this.drawnCount += 1;
            }

            SubAreaShell shell2 = this.builder.getThirdShell();
            if (shell2 != null) {
                // With all three shells present this offset is 2 × 25 dp = 50 dp; if either of the
                // first two is missing, the third moves up one row.
                int vOffset = (ITEM_HEIGHT + ITEM_GAP) * this.drawnCount;
                canvas.translate(0, vOffset);
                shell2.setOffsetY(vOffset);
                shell2.draw(canvas, null);
                canvas.translate(0, -vOffset);
            }
        }
    }

    @Override
    public void recycle() {
        if (this.builder != null)
            this.builder.recycle();

        // A value of -1 marks the view as holding no feed position until setFeedPos is called
        // again.
        this.feedPos = -1;
    }

    public void bindShells() {
        // setFeedData must have run first, because both the builder and the layout params are set
        // there.
        this.builder.buildShells(this.layoutParams, this, this.areaClickListener);
    }

    /**
     * These static accessors expose the bound feed data and the click listener to code outside the
     * class.
     */
    public static BusinessFeedData getFeedData(FeedTailView view) {
        return view.feedData;
    }

    public static OnFeedElementClickListener getClickListener(FeedTailView view) {
        return view.clickListener;
    }
}
