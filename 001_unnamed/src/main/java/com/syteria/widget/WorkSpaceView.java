/*
 * Lays its children side by side, each one view-width wide, and pages between them by drag, fling,
 * focus keys or direct calls. onInterceptTouchEvent takes the gesture from the children once a
 * mostly horizontal drag passes the touch slop. onTouchEvent then moves scrollX within the content
 * bounds and, on release, picks a target screen by fling velocity or by the nearest position.
 * Animated moves run through the Scroller, which computeScroll steps each frame; the target waits
 * in nextScreen and becomes currentScreen only once the Scroller has finished. The screen-change
 * listener is told when a move starts, or after the animation's duration when delayCallback is
 * set.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.WorkSpaceScrollRunnable;

public class WorkSpaceView extends FrameLayout
{
    private static final int INVALID_SCREEN = -1;
    private static final int SNAP_VELOCITY = 500;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * tan of 45 degrees, about 1, so a drag counts as horizontal when its vertical travel is
     * smaller than its horizontal travel.
     */
    private static final double SLOPE_LIMIT = Math.tan(Math.toRadians(45));
    private int defaultScreen = 0;
    private int currentScreen;
    /**
     * INVALID_SCREEN means no move is waiting to be committed to currentScreen by computeScroll.
     */
    private int nextScreen = INVALID_SCREEN;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchState = TOUCH_STATE_REST;
    private float lastMotionX;
    private float lastMotionY;
    private int touchSlop;
    private WorkSpaceView.OnScreenChangeListener onScreenChangeListener;
    private boolean allowLongPress;
    private boolean delayCallback = false;
    private boolean scrollEnabled;
    /**
     * Screen saved by scrollToScreen just before the delayed runnable is posted; getPendingScreen
     * exposes it.
     */
    private int pendingScreen = 0;
    /**
     * Built once with this view and reposted by each delayed scrollToScreen, so
     * cancelDelayedCallback can remove it by identity.
     */
    private Runnable delayedScreenCallback = new WorkSpaceScrollRunnable(this);

    /**
     * These static accessors expose private state to code outside the class, such as the runnable
     * built from this view.
     */
    public static int getPendingScreen(WorkSpaceView view)
    {
        return view.pendingScreen;
    }

    public static Scroller getScroller(WorkSpaceView view)
    {
        return view.scroller;
    }

    public static WorkSpaceView.OnScreenChangeListener getOnScreenChangeListener(WorkSpaceView view)
    {
        return view.onScreenChangeListener;
    }

    public WorkSpaceView(Context paramContext)
    {
        this(paramContext, null);
    }

    public WorkSpaceView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public WorkSpaceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.scroller = new Scroller(getContext());
        this.currentScreen = this.defaultScreen;
        // Distance in pixels a finger must travel before onInterceptTouchEvent treats it as a
        // drag.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Chooses whether scrollToScreen notifies the listener at once or after the scroll's duration;
     * setScreen always notifies at once.
     */
    public void setDelayCallback(boolean delayCallback)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1TwzdbqlgxNeX6JC10HtUGzqYYWnYGUBy+4AfLcrKxUdg==", 0);
        this.delayCallback = delayCallback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1SZADBcUmrEkh2oQOe5rFNOg31f3cl5dpHWCdTE4uont0j0P7nVj4Xg", 0);
        // Each visible child is placed one measured width to the right of the previous one. For
        // example, at width 1080 three children sit at 0, 1080 and 2160. A GONE child takes no
        // slot, although child indices still count it.
        int i = getChildCount();
        int j = 0;
        int k = 0;
        while (j < i)
        {
            View localView = getChildAt(j);
            if (localView.getVisibility() != View.GONE)
            {
                int m = getMeasuredWidth();
                localView.layout(k, 0, k + m, getMeasuredHeight());
                k += m;
            }
            j++;
        }
        // Layout can reset positions, so the scroll offset is reapplied to match currentScreen.
        // setScreen scrolls only by the difference, so an aligned view moves 0, but the listener
        // is still notified.
        if (this.currentScreen != 0)
            setScreen(this.currentScreen);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1T/sqD0cvlTg0r9N64Xz73reDfswQV0X4g=", 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int i = getChildCount();
        // Each child gets the parent's own specs, so each can fill the view; onLayout depends on
        // this when it uses the parent's width for every slot.
        for (int j = 0; j < i; j++)
            getChildAt(j).measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1QFMNmw0RA/9kvoIYJvEnm58eAUU8N0Bg67jl/AGXbsJ/xBGvfXncsN", 0);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action)
        {

            default:
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the ACTION_DOWN point, which is not updated during
                // moves, so they grow with the whole gesture.
                int xDiff = (int)Math.abs(x - this.lastMotionX);
                int yDiff = (int)Math.abs(y - this.lastMotionY);
                boolean xMoved = xDiff > this.touchSlop;
                boolean yMoved = yDiff > this.touchSlop;
                // only a mostly horizontal drag is taken over
                if ((xMoved || yMoved))
                    if ((double) yDiff / xDiff < SLOPE_LIMIT)
                    {
                        if (xMoved)
                            this.touchState = TOUCH_STATE_SCROLLING;
                        // Once the parent owns the drag, a pending long press on the current
                        // screen's child must not fire.
                        if (allowLongPress)
                        {
                            allowLongPress = false;
                            getChildAt(this.currentScreen).cancelLongPress();
                        }
                    }
                break;
            case MotionEvent.ACTION_DOWN:
                this.lastMotionX = x;
                this.lastMotionY = y;
                allowLongPress = true;
                // If a settle animation is still running, a new touch is intercepted at once so
                // the user can catch the page mid-flight.
                this.touchState = (this.scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.touchState = TOUCH_STATE_REST;
                allowLongPress = false;
        }

        // Returning true sends the rest of the gesture to onTouchEvent and cancels it for the
        // child.
        return touchState == TOUCH_STATE_REST ? false : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1Sq3dG5pD3LKelbrEFNIbNN1RggMV7Ofc3Qykrg4EvDbw==", 0);
        if (this.velocityTracker == null)
            this.velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(event);
        int action = event.getAction();
        float x = event.getX();
        switch (action)
        {

            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // Stops the settle animation so the finger takes over from the current scroll
                // offset.
                if (!this.scroller.isFinished())
                    this.scroller.abortAnimation();
                this.lastMotionX = x;
                this.touchState = TOUCH_STATE_SCROLLING;
                break;

            case MotionEvent.ACTION_MOVE:
                int delta;
                if (this.touchState == TOUCH_STATE_SCROLLING)
                {
                    // A positive delta means the finger moved left, so content scrolls right.
                    delta = (int)(this.lastMotionX - x);
                    this.lastMotionX = x;
                    int oldScrollX = this.getScrollX();
                    if (delta < 0)
                    {
                        // Clamped so scrollX never goes below 0: at scrollX 100 with delta -300,
                        // it scrolls only -100.
                        if (oldScrollX > 0)
                            scrollBy(Math.max(-oldScrollX, delta), 0);
                    }
                    else if (delta > 0)
                    {
                        // Room left before the last child's right edge reaches the view's right
                        // edge. With three 1080-wide children, scrollX 2000 and delta 300,
                        // rightEdge is 3240 - 2000 - 1080 = 160, so it scrolls only 160.
                        int rightEdge = getChildAt(getChildCount() - 1).getRight() - oldScrollX - getWidth();
                        if (rightEdge > 0)
                            scrollBy(Math.min(rightEdge, delta), 0);
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                if (this.touchState == TOUCH_STATE_SCROLLING)
                {
                    VelocityTracker velocityTracker = this.velocityTracker;
                    // Units of 1000 give pixels per second, so 500 below is a fling of 500 px/s.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int)velocityTracker.getXVelocity();
                    // A positive velocity is a rightward fling and shows the previous screen, a
                    // negative one the next; slower releases or flings past either end settle on
                    // the nearest screen.
                    if ((velocityX > 500) && (this.currentScreen > 0))
                        snapToScreen(this.currentScreen - 1);
                    else if ((velocityX < -500) && (this.currentScreen < getChildCount() - 1))
                        snapToScreen(this.currentScreen + 1);
                    else
                        snapToDestination();
                    if (this.velocityTracker != null)
                    {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
                // The tracker is recycled only when a drag was in progress; otherwise it is kept
                // and reused by the next gesture.
                this.touchState = TOUCH_STATE_REST;
        }

        return true;
    }

    @Override
    public void computeScroll()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1QltpsIlJhfJRxbgkQXhkL2m0ye/h7KGyU=", 0);
        // While the Scroller runs, each frame applies its position and requests another frame.
        if (this.scroller.computeScrollOffset())
        {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
        else if (nextScreen != INVALID_SCREEN)
        {
            // Clamped again because the child count may have changed since the scroll began.
            currentScreen = Math.max(0, Math.min(nextScreen, getChildCount() - 1));
            nextScreen = INVALID_SCREEN;
        }
    }

    public void snapToScreen(int screen)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1SE5fomUYWtAuuyteXQ3gR4XWcSCmrIhv4=", 0);
        // Ignored while a scroll is running. Duration is 2 ms per pixel: width 1080, scrollX 300
        // and target 1 give 2 × 780 = 1560 ms.
        if (this.scroller.isFinished())
            scrollToScreen(screen, 2 * Math.abs(getWidth() * screen - getScrollX()));
    }

    public void snapToScreenWithDuration(int screen, int duration)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1SE5fomUYWtAuuyteXQ3gR4Uzg0+4Nut1d6GgNdoDbX3g==", 0);
        if (this.scroller.isFinished())
            scrollToScreen(screen, duration);
    }

    private void scrollToScreen(int screen, int duration)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1R6WzaiDslLps7HvrLDQwm31oo7snBLoWxOHAFIF81RCw==", 0);
        // Out-of-range targets are clamped, so -3 becomes 0 and, with 3 children, 7 becomes 2.
        int i = Math.max(0, Math.min(screen, getChildCount() - 1));
        boolean screenChanged = i != this.currentScreen;
        nextScreen = i;
        View localView = getFocusedChild();
        // Focus is dropped only when it sits in the screen being left.
        if ((localView != null) && (screenChanged) && (localView == getChildAt(this.currentScreen)))
            localView.clearFocus();
        int j = getWidth() * i - getScrollX();
        // Scrolls by the offset from the current position to the target screen's left edge, so the
        // move ends exactly at width × target.
        this.scroller.startScroll(getScrollX(), 0, j, 0, duration);
        // The listener gets the target even when it equals the current screen.
        if (this.onScreenChangeListener != null)
            if (delayCallback)
            {
                this.pendingScreen = nextScreen;
                // The callback is posted to fire after the same duration as the scroll, roughly
                // when the animation ends.
                postDelayed(delayedScreenCallback, duration);
            }
            else
            {
                this.onScreenChangeListener.onScreenChanged(i);
            }
        invalidate();
    }

    public void setScreen(int screen)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1TwzdbqlgxNeYscLfQ72NmqN6T0JQDZb0M=", 0);
        setScreen(screen, true);
    }

    public void setScreen(int screen, boolean notifyListener)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1TwzdbqlgxNeYscLfQ72NmqYhVcJZgDZPDIdsrYNwfjOw==", 0);
        // Jumps without animation, but currentScreen still changes only in computeScroll, reached
        // through the invalidate below.
        int i = Math.max(0, Math.min(screen, getChildCount() - 1));
        boolean screenChanged = i != this.currentScreen;
        nextScreen = i;
        View localView = getFocusedChild();
        if ((localView != null) && (screenChanged) && (localView == getChildAt(this.currentScreen)))
            localView.clearFocus();
        int j = getWidth() * i - getScrollX();
        scrollBy(j, 0);
        if ((this.onScreenChangeListener != null) && (notifyListener))
            this.onScreenChangeListener.onScreenChanged(i);
        invalidate();
    }

    private void snapToDestination()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1SE5fomUYWtAlUjPXFtxgSGPapCY+pBdCMuwhqtYI6VRw==", 0);
        int scrollX = getScrollX();
        int i = getWidth();
        // Adding half a width before the integer division rounds to the nearest screen. At width
        // 1080, scrollX 600 gives 1140 / 1080 = 1 and scrollX 500 gives 1040 / 1080 = 0.
        snapToScreen((i / 2 + scrollX) / i);
    }

    public void setOnScreenChangeListener(WorkSpaceView.OnScreenChangeListener onScreenChangeListener)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1TwzdbqlgxNedl3C87N0p+rFAKBlVKedOJldzZOXByL5crEmYFrnUZ9uODhYDhUDv5DtD7DKvPEgw==", 0);
        this.onScreenChangeListener = onScreenChangeListener;
    }

    public int getCurrentScreen()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1Qh4SzZ3rThuhdwGYzo2aKx3Ki8aIzT4o4=", 0);
        return this.currentScreen;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1RnyMnScjEoiHuIWSyvG41yALhDWWvky0jfxuqoPDlam04cAUgXzVEL", 0);
        // 17 and 66 are View.FOCUS_LEFT and View.FOCUS_RIGHT. A focus move with no target inside
        // the page turns the page instead, unless it is already at that end.
        if (direction == 17)
        {
            if (getCurrentScreen() > 0)
            {
                snapToScreen(getCurrentScreen() - 1);
                return true;
            }
        }
        else if ((direction == 66) && (getCurrentScreen() < -1 + getChildCount()))
        {
            snapToScreen(1 + getCurrentScreen());
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View view, Rect rectangle, boolean immediate)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1SlY61N3uI+kTgWToBPPsiEsRTvRAE4nu/dlEDJNzSXOlhholkiKbGOjZmMFXyRishAwfE+2nQyHQ==", 0);
        // Returns true when the request comes from a child other than the current screen or while
        // a scroll runs, and false otherwise; this view never scrolls to show the rectangle
        // itself.
        return (indexOfChild(view) != this.currentScreen) || (!this.scroller.isFinished());
    }

    @Override
    public void requestChildFocus(View child, View focused)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1SlY61N3uI+kTgWToBPPsiEo02tUGYHkiWKFkQWXI0UDJ4rwPz+MVS9", 0);
        super.requestChildFocus(child, focused);
        // Asks that the newly focused view's whole drawing rect be shown, which passes up through
        // requestChildRectangleOnScreen.
        Rect rect = new Rect();
        focused.getDrawingRect(rect);
        focused.requestRectangleOnScreen(rect);
    }

    /**
     * Lets callers reenable or block cancelling of a child's long press; a touch-down sets it and
     * a lift clears it.
     */
    public void setAllowLongPress(boolean allowLongPress)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1TwzdbqlgxNeecr3rsiuE4MVBp8unQQrc7G+X3XdhzrDQ==", 0);
        this.allowLongPress = allowLongPress;
    }

    public void cancelDelayedCallback()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1Qa3wiPFHeCZ1mnHGcGnaOaLsIarWCOlUc=", 0);
        // Removes a delayed notification still waiting, so the listener will not hear about that
        // move.
        if (delayedScreenCallback != null)
            removeCallbacks(delayedScreenCallback);
    }

    /** Told when the view settles on another screen. */
    public interface OnScreenChangeListener {
        void onScreenChanged(int screen);
    }

    /** Stops a running scroll where it is. */
    public void abortScroll() {
        // abortAnimation ends the Scroller. The next computeScroll then applies no more frames and
        // commits nextScreen as currentScreen.
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
    }
}
