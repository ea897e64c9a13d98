/*
 * An image button that turns touches into CLICK and long-press events for one OnEventBack
 * listener. A press posts a delayed start task. The two long-press runnables are built with this
 * view and use the static accessors to reach the listener and the end task, and to set the two
 * flags that onTouchEvent reads on release or cancel. After the first layout, a Runnable posted on
 * the parent widens the parent's touch area for this view.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.EndLongPressRunnable;
import unnamed.StartLongPressRunnable;

/**
 * 超级赞点赞button view
 */
public class SuperLikeView extends ImageView {

    public interface OnEventBack {
        public void onEvent(Event event, View view);
    }

    /**
     * onTouchEvent itself sends only CLICK and CANCEL_LONG_PRESS; the other two values are left to
     * the long-press runnables.
     */
    public enum Event {
        CLICK,
        START_LONG_PRESS,
        CANCEL_LONG_PRESS,
        END_LONG_PRESS;

        Event() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }




    private OnEventBack listener;

    /**
     * Both flags are cleared on every ACTION_DOWN. Before the start task has run, longPressStarted
     * is false and a release is a plain click. Once longPressEnded is set, release and cancel send
     * nothing.
     */
    private boolean longPressEnded;
    private boolean longPressStarted;

    /**
     * Each task is a single stored instance, so the removeCallbacks calls in onTouchEvent can
     * remove exactly the task that was posted.
     */
    private Runnable startLongPressTask = new StartLongPressRunnable(this);
    private Runnable endLongPressTask = new EndLongPressRunnable(this);

    // accessors used by the long-press runnables
    public static OnEventBack getListener(SuperLikeView view) {
        return view.listener;
    }

    public static Runnable getEndLongPressTask(SuperLikeView view) {
        return view.endLongPressTask;
    }

    /**
     * Returns the value it stores, so a runnable can set and test a flag in one expression.
     */
    public static boolean setLongPressStarted(SuperLikeView view, boolean longPressStarted) {
        view.longPressStarted = longPressStarted;
        return longPressStarted;
    }

    public static boolean setLongPressEnded(SuperLikeView view, boolean longPressEnded) {
        view.longPressEnded = longPressEnded;
        return longPressEnded;
    }

    public SuperLikeView(Context context) {
        this(context, null);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public SuperLikeView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A non-null targetView acts as a run-once guard, so only the first layout installs the
        // delegate. It is posted on the parent for the next animation frame, so the hit rect is
        // read after this view has its final bounds.
        if (touchAreaExpander.targetView == null) {
            View targetView = (View) this.getParent();
            touchAreaExpander.targetView = targetView;
            ViewCompat.postOnAnimation(targetView, touchAreaExpander);
        }
    }

    public void setOnEventBack(OnEventBack listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressStarted = false;
                longPressEnded = false;
                // The long-press threshold is 500 ms; lifting the finger before then takes the
                // plain-click branch of ACTION_UP.
                postDelayed(startLongPressTask, 500);
                handled = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel before the threshold only drops the pending start task and, unlike
                // ACTION_UP, sends no CLICK.
                if (!longPressStarted) {
                    removeCallbacks(startLongPressTask);
                } else {
                    if (!longPressEnded) {
                        removeCallbacks(endLongPressTask);
                        if (listener != null) {
                            listener.onEvent(Event.CANCEL_LONG_PRESS, this);
                            // A long press cut short still ends as a click: in both the cancel and
                            // release paths CANCEL_LONG_PRESS is followed by CLICK.
                            listener.onEvent(Event.CLICK, this);
                        }
                    }
                }
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!longPressStarted) {
                    removeCallbacks(startLongPressTask);
                    if (listener != null) {
                        listener.onEvent(Event.CLICK, this);
                    }
                } else {
                    if (!longPressEnded) {
                        removeCallbacks(endLongPressTask);
                        if (listener != null) {
                            listener.onEvent(Event.CANCEL_LONG_PRESS, this);
                            listener.onEvent(Event.CLICK, this);
                        }
                    }
                }
                handled = true;
                break;
        }
        // Actions other than DOWN, UP and CANCEL, such as ACTION_MOVE, return false.
        return handled;
    }


    // enlarges the parent's touch area for this view by 10dp on each side
    class TouchAreaExpander implements Runnable {
        private View targetView;

        private TouchAreaExpander() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void run() {
            Rect touchBox = new Rect();
            getHitRect(touchBox);
            // Example: if dpToPx gives 20 px, a hit rect of (100,100)-(140,140) grows to
            // (80,80)-(160,160).
            int dp = FeedUIHelper.dpToPx(10.0F);
            touchBox.top -= dp;
            touchBox.bottom += dp;
            touchBox.left -= dp;
            touchBox.right += dp;
            // getHitRect yields the rect in the parent's coordinates, which is what a
            // TouchDelegate installed on the parent expects; touches inside it are forwarded to
            // this view.
            TouchDelegate delegate = new TouchDelegate(touchBox, SuperLikeView.this);
            targetView.setTouchDelegate(delegate);
        }
    }

    /**
     * Declared last but still set during construction, before any onLayout call can read it.
     */
    private TouchAreaExpander touchAreaExpander = new TouchAreaExpander();
}
