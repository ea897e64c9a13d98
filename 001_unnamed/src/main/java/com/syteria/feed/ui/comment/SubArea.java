package com.syteria.feed.ui.comment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.lang.ref.WeakReference;

import unnamed.SubAreaHandler;

/**
 * Base for drawable regions of a view. Redraw and layout requests are forwarded to an attached
 * ViewShell.
 */
public abstract class SubArea implements ViewArea {
    /**
     * Stays -1 until a subclass sets it; CommentTextArea acts only on modes 1 and 2.
     */
    protected int mode = -1;
    private static final int MSG_POST_INVALIDATE = 100;
    /**
     * Weak so an area never keeps its shell alive. A collected or missing shell turns invalidate
     * and requestLayout into no-ops.
     */
    protected WeakReference shellRef = null;
    protected boolean pressed = false;
    public boolean visible = true;
    public AreaLayoutParamsBase layoutParams = AreaLayoutParams.getDefaultParams();

    public void setLayoutParams(AreaLayoutParamsBase layoutParams) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6rFvSmDV9g9uzXbuuLKnMbwL1amKwjLDhs127riypzG8y4V4C8RDeaMuwhqtYI6VRw==",
                0);
        this.layoutParams = layoutParams;
    }

    /**
     * Milliseconds, as passed to Handler.sendMessageDelayed.
     */
    public static final long LONG_CLICK_DELAY = 600;
    /**
     * Message codes 100 and 101 stay clear of 0, which subclasses post for long clicks.
     */
    private static final int MSG_REQUEST_LAYOUT = MSG_POST_INVALIDATE + 1;
    /**
     * Bound to the main looper, so the post methods can be called from any thread and the work
     * still runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_POST_INVALIDATE:
                    removeMessages(MSG_POST_INVALIDATE);
                    invalidate();
                    break;
                case MSG_REQUEST_LAYOUT:
                    removeMessages(MSG_REQUEST_LAYOUT);
                    requestLayout();
                    break;
                case MSG_LONG_CLICK:
                    // The press lasted LONG_CLICK_DELAY: the long click fires and the coming up
                    // is no click.
                    pressSuppressed = true;
                    longClickTriggered = true;
                    if (msg.obj instanceof OnAreaLongClickedListener) {
                        ((OnAreaLongClickedListener) msg.obj).onAreaLongClicked(SubArea.this);
                    } else if (areaLongClickedListener != null) {
                        areaLongClickedListener.onAreaLongClicked(SubArea.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /** Posted by the areas (and their text layouts) on a press, with the long-click listener. */
    public static final int MSG_LONG_CLICK = 0;
    /** Listener set through setOnAreaLongClickedListener, called for long clicks posted without one. */
    private OnAreaLongClickedListener areaLongClickedListener;
    /** Set when a long click fired during the current press, so its up reports no click. */
    public boolean pressSuppressed = false;
    /** Size of the area, as its last measure or setSize left it. */
    protected int width;
    protected int height;

    protected int totalHeight;
    protected int scrollOffset;
    public boolean longClickTriggered = false;

    public void postInvalidate() {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6sGb5ssX1637vSzYMLSo0MYuwhqtYI6VRw==", 0);
        handler.sendEmptyMessage(MSG_POST_INVALIDATE);
    }

    public void postRequestLayout() {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6vYpcq3gK10sq9kqEYiRrn8cLBv2FlddJA==", 0);
        handler.sendEmptyMessage(MSG_REQUEST_LAYOUT);
    }

    public void invalidate() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6jZ+WqzNsDL5W0mWFb2aK/I=", 0);
        if (shellRef != null) {
            ViewShell shell = (ViewShell) shellRef.get();
            if (shell != null) {
                shell.onAreaInvalidate();
            }
        }

    }

    public void requestLayout() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6gZ6JgzUjOBiAyVJysKmlbI=", 0);
        if (shellRef != null) {
            ViewShell shell = (ViewShell) shellRef.get();
            if (shell != null) {
                shell.onAreaRequestLayout();
            }
        }

    }

    // keeps the given listener for later long clicks on this area
    public void setOnAreaLongClickedListener(OnAreaLongClickedListener listener) {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6mMNu1V4PVEXAqRI5x4UOgb9g7Ls6c6KBA==", 0);
        this.areaLongClickedListener = listener;
    }

    public void attachShell(ViewShell shell) {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6h24VlGyIvmMKb3Qy+bNFWiK0ZDoCCdqPQ==", 0);
        // Replaces any earlier shell; only the latest attached shell gets notifications.
        this.shellRef = new WeakReference(shell);
    }

    @Override
    public int getMode() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6vluo5GRQjdenivA/P4xVL0=", 0);
        return mode;
    }

    public void setPressed(boolean pressed) {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6tl9Jn1BWotdx4bKi59+RwrIdsrYNwfjOw==", 0);

        this.pressed = pressed;
    }

    public boolean isPressed() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6l8fOsHX73eRbg8lfIc8tmI=", 0);

        return pressed;
    }

    /**
     * Touch in the area's own coordinates, as the shell hands it on. Areas override this or one
     * of the names it leads to: handleTouchEvent, onTouchEvent, handleTouch, onTouch.
     */
    public boolean handleTouchEvent(MotionEvent event, OnAreaClickedListener clickListener,
            OnAreaLongClickedListener longClickListener) {
        return onTouchEvent(event, clickListener, longClickListener);
    }

    public boolean handleTouch(MotionEvent event, OnAreaClickedListener clickListener,
            OnAreaLongClickedListener longClickListener) {
        return onTouch(event, clickListener, longClickListener);
    }

    public boolean onTouch(MotionEvent event, OnAreaClickedListener clickListener,
            OnAreaLongClickedListener longClickListener) {
        // The base area consumes no touches.
        return false;
    }

    /** The press ends without a click: the long-click timer stops and the press state clears. */
    public void cancelPress() {
        handler.removeMessages(MSG_LONG_CLICK);
        pressed = false;
        pressSuppressed = false;
        longClickTriggered = false;
    }

    /** Measures the area for the given room (0: no limit); the base area takes that size. */
    public void measure(int maxWidth, int maxHeight) {
        setSize(maxWidth, maxHeight);
    }

    @Override
    public void setSize(int width, int height) {
        setAreaSize(width, height);
    }

    public void setAreaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return getAreaWidth();
    }

    @Override
    public int getHeight() {
        return getAreaHeight();
    }

    public int getAreaWidth() {
        return width;
    }

    public int getAreaHeight() {
        return height;
    }

    @Override
    public int getContentWidth() {
        return getWidth();
    }

    @Override
    public Object getContent() {
        return getData();
    }

    /** The area is taken off its view: it lets go of what it holds. */
    @Override
    public void onDetach() {
        release();
    }

    public void release() {
        reset();
    }

    /** Back to the state of a new area, ready to be bound to other data. */
    public void reset() {
        cancelPress();
    }

    public boolean onTouchEvent(MotionEvent event,
                      OnAreaClickedListener clickListener ,
                      OnAreaLongClickedListener longClickListener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6gLRwPCc8dp6atW6nuUdCq/Z2hy3eMChTTZUxfgwBk++wHtqBaxlb+U7MHlDw6M8iUwqjbIOSX4wLsIarWCOlUc=",
                0);
        // The base area hands the touch on; subclasses override to take part.
        return handleTouch(event, clickListener, longClickListener);
    }

    @Override
    public Object getData() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6vFbS150KNttnivA/P4xVL0=", 0);
        // No data by default. CommentTextArea returns its clicked comment.
        return null;
    }

    public boolean isLongClickTriggered() {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6pdJndBNNRqLMFItAOit/JGeK8D8/jFUvQ==", 0);
        return longClickTriggered;
    }

    /** Height of the area's whole content, as its last measure left it. */
    public int getTotalHeight() {
        return totalHeight;
    }

    /** Least height the area takes; the base area needs none. */
    public int getMinHeight() {
        return 0;
    }

    /** The area got a new size from its shell: the base area keeps it. */
    public void onSizeChanged(int width, int height) {
        setAreaSize(width, height);
    }

    /** The press has lasted for a long click: the base area marks it and calls its stored listener, if any. */
    public void onLongPress() {
        handler.sendEmptyMessage(MSG_LONG_CLICK);
    }

    /** Horizontal offset of the area's content: the base area keeps it in scrollOffset. */
    public int getOffset() {
        return scrollOffset;
    }

    /** Places the area in a row layoutWidth wide above maxBottom: the base area takes the row's width. */
    public void onLayout(int layoutWidth, int maxBottom) {
        setAreaSize(layoutWidth, height);
    }

    /** Lays the area out again at its current size; areas that place their content override it. */
    public void layout() {
        onLayout(width, height);
    }

    /** The area goes back to its pool: it returns to the state of a new area. */
    public void onRecycle() {
        reset();
    }

    /** Space the area keeps around its content; the base area keeps none. */
    public int getPadding() {
        return 0;
    }

    /** Forgets the current touch: the press ends without a click. */
    public void resetTouch() {
        cancelPress();
    }

    /** What the current touch hit; the base area answers with its data. */
    public Object getTouchData() {
        return getData();
    }

    public void setLongClickTrig(boolean longClickTrig) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKc3lq+A8AsY6pAYdE3sMmOTRtJvkarhQSVfZfdXiQ24I54rwPz+MVS9", 0);
        this.longClickTriggered = longClickTrig;
    }

}
