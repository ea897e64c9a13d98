/*
 * Extends ScrollView so that chosen children can keep a vertical gesture, and so that an optional
 * listener can take touches before any view sees them. dispatchTouchEvent first offers each event
 * to the OnDownListener, and only the events it declines reach normal dispatch.
 * onInterceptTouchEvent asks shouldIntercept whether the touch lies inside a nested view. If it
 * does, the scroll view does not intercept, unless that view is also ignored and cannot scroll in
 * the finger's direction, which is worked out from lastTouchY.
 */
package com.syteria.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.syteria.common.annotation.Public;

import java.util.HashSet;
import java.util.Iterator;

import mqq.app.MobileQQ;

@Public
public class ExtendScrollView extends ScrollView
{
    /**
     * Every hook defaults to false, so an implementer overrides only what it needs; a true result
     * makes dispatchTouchEvent report the event consumed without passing it on.
     */
    public static abstract interface OnDownListener
    {
        /** The touch-down; listeners name it onDownTouch or onDown. */
        public default boolean onDownTouch(MotionEvent paramMotionEvent)
        {
            return onDown(paramMotionEvent);
        }

        /**
         * The other events of the gesture; listeners name it onOtherTouch, or answer whether the
         * event belongs to the gesture whose down they took (isSameGesture, isHandledDown), or
         * handle the lift (onUp).
         */
        public default boolean onOtherTouch(MotionEvent paramMotionEvent)
        {
            // Either query returning true claims the event; otherwise only an ACTION_UP can still
            // be claimed, through onUp.
            if (isSameGesture(paramMotionEvent) || isHandledDown(paramMotionEvent))
                return true;
            int action = paramMotionEvent.getActionMasked();
            return (action == MotionEvent.ACTION_UP) && onUp(paramMotionEvent);
        }

        public default boolean onDown(MotionEvent e)
        {
            return false;
        }

        public default boolean isSameGesture(MotionEvent paramMotionEvent)
        {
            return false;
        }

        public default boolean isHandledDown(MotionEvent paramMotionEvent)
        {
            return false;
        }

        public default boolean onUp(MotionEvent paramMotionEvent)
        {
            return false;
        }
    }

    private OnDownListener downListener;
    /**
     * Raw screen Y of the previous event inside a nested view, or -1 when there is none, as after
     * a down, up or cancel.
     */
    private int lastTouchY;
    /**
     * Created on first add; holds View references found at registration time, and being a set it
     * keeps one entry for a child added twice.
     */
    private HashSet<View> nestedViews;
    /**
     * Checked only for a view already found in nestedViews; such a view keeps the touch only while
     * it can scroll the way the finger moves.
     */
    private HashSet<View> ignoredViews;

    @Public
    public ExtendScrollView(Context paramContext)
    {
        super(paramContext);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }

        this.lastTouchY = -1;
    }

    @Public
    public ExtendScrollView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.lastTouchY = -1;
    }

    @Public
    public ExtendScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        this.lastTouchY = -1;
    }

    @Public
    public void addNestedView(int paramInt)
    {
        // An id of 0 is skipped; findViewById searches the current subtree, so the child must
        // already be attached, and an unknown id adds nothing.
        if (paramInt != 0)
        {
            if (this.nestedViews == null)
                this.nestedViews = new HashSet();
            View localView = findViewById(paramInt);
            if (localView != null)
                this.nestedViews.add(localView);
        }
    }

    @Public
    public void removeNestedView(int paramInt)
    {
        // The id is looked up again, so a child no longer in the subtree cannot be removed this
        // way.
        if ((this.nestedViews != null) && (findViewById(paramInt) != null))
            this.nestedViews.remove(findViewById(paramInt));
    }

    @Public
    public void addIgnoredView(int paramInt)
    {
        if (paramInt != 0)
        {
            if (this.ignoredViews == null)
                this.ignoredViews = new HashSet();
            View localView = findViewById(paramInt);
            if (localView != null)
                this.ignoredViews.add(localView);
        }
    }

    @Public
    public void removeIgnoredView(int paramInt)
    {
        if ((this.ignoredViews != null) && (findViewById(paramInt) != null))
            this.ignoredViews.remove(findViewById(paramInt));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        boolean intercept = false;
        try
        {
            // True means a nested child keeps the touch, so this returns false; otherwise
            // ScrollView decides, and an IllegalArgumentException from it leaves the result false.
            if (!shouldIntercept(event))
                intercept = super.onInterceptTouchEvent(event);
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
        }
        return intercept;
    }

    // Returns true when the touch lands on a nested view that should keep the gesture to itself.
    private boolean shouldIntercept(MotionEvent event)
    {
        if (this.nestedViews != null)
        {
            // HashSet order is unspecified, so with overlapping nested views any one may be
            // picked; if none contains the touch, lastTouchY is left unchanged.
            Iterator<View> localIterator = this.nestedViews.iterator();
            View view;
            do
            {
                if (!localIterator.hasNext())
                    return false;
                view = localIterator.next();
            }
            while (!isTouchInView(view, event));
            // With the Y reset, canViewScroll returns false for an ignored view on API 14 and up,
            // so the down is judged by ScrollView.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                this.lastTouchY = -1;
            boolean keepTouch = (this.ignoredViews == null) || (!this.ignoredViews.contains(view))
                    || (canViewScroll(view, event));
            int i = event.getActionMasked();
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL, which end the gesture; any other
            // action records the Y for the next delta.
            if ((i != 1) && (i != 3))
            {
                this.lastTouchY = ((int) event.getRawY());
                return keepTouch;
            }
            this.lastTouchY = -1;
            return keepTouch;
        }
        return false;
    }

    private boolean isTouchInView(View view, MotionEvent event)
    {
        boolean inside = true;
        if ((view != null) && (event != null))
        {
            try
            {
                float f1 = event.getRawX();
                float f2 = event.getRawY();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int i = location[0];
                int j = view.getWidth() + i;
                int k = location[1];
                int m = view.getHeight() + k;
                // Screen coordinates on both sides make nesting depth irrelevant. Bounds are
                // strict: a view at x 100, width 200, contains only 100 < x < 300.
                if (!(i < f1) || !(f1 < j) || !(k < f2) || !(f2 < m))
                    inside = false;
            }
            catch (Exception localException)
            {
                if (localException != null)
                    localException.printStackTrace();
                inside = false;
            }
        }
        else
        {
            inside = false;
        }
        return inside;
    }

    private boolean canViewScroll(View view, MotionEvent event)
    {
        boolean canScroll = true;
        // Below API 14 the only check is a scroll lock on a DynamicGridView; every other view
        // counts as scrollable.
        if (Build.VERSION.SDK_INT < 14)
        {
            if ((view instanceof DynamicGridView) && (((DynamicGridView) view).isScrollLocked()))
                canScroll = false;
        }
        else if ((view != null) && (event != null))
        {
            // From Y 500 to 520 the delta is +20, a finger moving down, so the view must scroll
            // toward its top (direction -1); a negative delta tests direction 1, and a zero delta
            // leaves true.
            if (this.lastTouchY == -1)
                canScroll = false;
            else if (event.getRawY() - this.lastTouchY > 0.0F)
                canScroll = view.canScrollVertically(-1);
            else if (event.getRawY() - this.lastTouchY < 0.0F)
                canScroll = view.canScrollVertically(1);
        }
        else
        {
            canScroll = false;
        }
        return canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        boolean consumed = true;
        boolean handled;
        // getAction here includes pointer index bits, so secondary
        // pointer downs go to onOtherTouch.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            handled = (this.downListener != null) && (this.downListener.onDownTouch(event));
        else
            handled = (this.downListener != null) && (this.downListener.onOtherTouch(event));
        // A claimed event reaches neither children nor the scroll itself.
        if (!handled)
        {
            try
            {
                // If dispatch throws, the event is still reported consumed, since consumed starts
                // true.
                consumed = super.dispatchTouchEvent(event);
            }
            catch (Exception localException)
            {
            }
        }
        return consumed;
    }

    public void setOnDownListener(OnDownListener downListener)
    {
        this.downListener = downListener;
    }

    /** Same as addNestedView: touches on that child are not taken by this scroll view. */
    public void setTouchTarget(int viewId)
    {
        addNestedView(viewId);
    }

    /** Same as addNestedView. */
    public void setTargetViewId(int viewId)
    {
        addNestedView(viewId);
    }

    /** Same as addIgnoredView: that child keeps the touch while it can scroll itself. */
    public void setScrollTarget(int viewId)
    {
        addIgnoredView(viewId);
    }
}
