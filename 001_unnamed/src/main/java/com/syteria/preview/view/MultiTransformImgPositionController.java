/*
 * Turns raw touch events on an image view into taps, double taps, long presses, image drags,
 * flings, two-finger zooms and hand-offs to the enclosing pager's fake drag. onTouchEvent is the
 * single entry point. ACTION_DOWN arms delayed TAP and LONG_PRESS messages on the handler,
 * ACTION_MOVE picks a touchMode once movement passes the touch slop, and ACTION_UP settles
 * whichever gesture won and then clears the per-touch state. The velocity tracker collects every
 * event until up or cancel, and its speed feeds startFling, which starts the Scroller and posts
 * flingRunnable on the view. Each listener is optional and is checked for null before use.
 */
package com.syteria.preview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.syteria.util.PlatformUtil;

import unnamed.FlingRunnable;
import unnamed.ControllerHandler;

public class MultiTransformImgPositionController {
    public static final String TAG = "PositionController";
    private static final boolean DEBUG = false;
    /**
     * Message codes sent to and removed from the handler; a TAP message still pending marks that a
     * first tap is waiting for a possible second one.
     */
    private static final int SHOW_PRESS = 1;
    private static final int LONG_PRESS = 2;
    private static final int TAP = 3;
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * touchMode starts at MODE_NONE on each touch and is set at most once per gesture by
     * ACTION_MOVE or ACTION_POINTER_DOWN; ACTION_UP and resetState put it back to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1; // 拖拽
    private static final int MODE_ZOOM = 2; // 缩放
    private static final int MODE_FAKEDRAG = 3; // 当超过范围时
    /**
     * 多点触控的模式
     */
    int touchMode = MODE_NONE;
    /**
     * 两个兴趣点的中心点
     */
    private PointF pinchCenter = new PointF();
    /**
     * Compared against a squared distance, so 400 means a move of 20 px from the down point is
     * enough to stop a later down from counting as a double tap.
     */
    private int tapMovementLimit = 400;
    /**
     * 是否需要自动缩放
     */
    boolean autoScaleEnabled = true;
    /**
     * Finger distance and image scale captured at the second finger's down; each zoom move scales
     * startScale by the ratio of the new distance to this one.
     */
    private float pinchStartDistance;
    private float startScale;
    private int touchSlop;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;
    public Scroller scroller;
    /**
     * Slops are kept squared so move distances can be compared without a square root.
     */
    private int touchSlopSquared;
    private int doubleTapSlopSquared;
    /**
     * 移动跟踪器
     */
    private VelocityTracker velocityTracker;
    boolean longPressEnabled;
    /**
     * Set on the second down of a double tap so that the following ACTION_UP toggles the scale
     * instead of handling a tap, drag or fling.
     */
    private boolean doubleTapTriggered;
    /**
     * 双击监听器
     */
    public MultiTransformImgPositionController.OnDoubleTapListener doubleTapListener;
    /**
     * 点击监听器
     */
    private MultiTransformImgPositionController.OnGestureListener gestureListener;
    /**
     * 抛出动画的监听器
     */
    public MultiTransformImgPositionController.OnImageFlingListener flingListener;
    /**
     * 最后一次点击的位置的X坐标
     */
    public float lastTouchX;
    /**
     * 最后一次点击的位置的Y坐标
     */
    public float lastTouchY;
    /**
     * True from a handled ACTION_DOWN until ACTION_UP or cancel; it is public so other code can
     * tell whether a finger is on the image.
     */
    public boolean touchActive;
    /**
     * 抛出动画的执行任务
     */
    Runnable flingRunnable;
    /**
     * 拖拽状态
     */
    private boolean fakeDragActive;
    /**
     * 是否响应单击
     */
    private boolean singleTapPending;
    /**
     * 手指按下的事件
     */
    public MotionEvent downEvent;
    /**
     * 上一个点击事件
     */
    private MotionEvent previousTapEvent;
    /**
     * 处理长按单击等事件
     */
    ControllerHandler handler;
    /**
     * Cleared once the finger moves past tapMovementLimit, which makes isDoubleTap reject the next
     * down.
     */
    private boolean doubleTapAllowed;

    public MultiTransformImgPositionController(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
        handler = new ControllerHandler(this);
        // The double-tap slop is only needed in squared form, so it is not kept as a field.
        final int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        touchSlopSquared = touchSlop * touchSlop;
        doubleTapSlopSquared = doubleTapSlop * doubleTapSlop;
    }

    public void setOnGestureListener(final MultiTransformImgPositionController.OnGestureListener onGestureListener) {
        gestureListener = onGestureListener;
    }

    public void setOnDoubleTapListener(final MultiTransformImgPositionController.OnDoubleTapListener onDoubleTapListener) {
        doubleTapListener = onDoubleTapListener;
    }

    public void setOnImageFlingListener(final MultiTransformImgPositionController.OnImageFlingListener onImageFlingListener) {
        flingListener = onImageFlingListener;
    }

    /**
     * 设置是否响应长按事件
     */
    public void setLongPressEnabled(final boolean value) {
        longPressEnabled = value;
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    public void setAutoScaleEnabled(final boolean value) {
        autoScaleEnabled = value;
    }

    /**
     * 获取多点触控中的两个点的距离
     */
    private float getPointerDistance(final MotionEvent event) {
        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        // Uses pointer indices 0 and 1, so the event must carry at least two pointers.
        return FloatMath.sqrt(x * x + y * y);
    }

    private void computeMidpoint(final PointF point, final MotionEvent event) {
        // With a single pointer the midpoint is that pointer's own position.
        if (event.getPointerCount() == 1) {
            point.set(event.getX(), event.getY());
            return;
        }
        final float x = (event.getX(1) + event.getX(0)) / 2.0f;
        final float y = (event.getY(1) + event.getY(0)) / 2.0f;
        point.set(x, y);
    }

    /**
     * 处理图片抛出动画
     */
    public void startFling(final MultiTransformImageView targetView, final int velocityX, final int velocityY) {
        // A fling only returns early when both the vertical and the horizontal speed are below
        // the minimum; every other combination still flings.
        if ((Math.abs(velocityY) < minimumFlingVelocity) && (Math.abs(velocityX) < minimumFlingVelocity)) {
            return;
        }
        // 得到图片显示的矩形区域
        final RectF displayRect = targetView.getDisplayRect();
        if (displayRect == null) {
            return;
        }
        int viewWidth;
        int viewHeight;
        // 计算最大的抛出距离
        viewWidth = (int) Math.max(0, displayRect.width() - targetView.getWidth());
        viewHeight = (int) Math.max(0, displayRect.height() - targetView.getHeight());
        int minX = 0;
        int maxX = viewWidth;
        if (velocityX > 0) {
            minX = 0;
            maxX = viewWidth;
        } else {
            minX = -viewWidth;
            maxX = 0;
        }

        int minY = 0;
        int maxY = viewHeight;
        if (velocityY > 0) {
            minY = 0;
            maxY = viewHeight;
        } else {
            minY = -viewHeight;
            maxY = 0;
        }
        // The runnable is created once, bound to the first view passed in, and reused by later
        // flings.
        if (flingRunnable == null) {
            flingRunnable = new FlingRunnable(this, targetView);
        }
        // Cleared to 0 so they start from the same origin as the scroller, which flings from (0,
        // 0).
        lastTouchX = 0;
        lastTouchY = 0;
        scroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY);
        targetView.post(flingRunnable);
        if (flingListener != null) {
            flingListener.onFlingStart();
        }
    }

    /**
     * 停止图片动画
     */
    public void stopFling(final MultiTransformImageView view) {
        // Ends the scroller and removes any queued fling frame so that a new touch freezes the
        // image where it is.
        scroller.forceFinished(true);
        if (flingRunnable != null) {
            view.removeCallbacks(flingRunnable);
        }
    }

    /**
     * 追踪触摸速度
     */
    private void trackVelocity(final MotionEvent event) {
        // The tracker is obtained lazily on the first event of a touch and released by
        // recycleVelocityTracker when the touch ends.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 处理所有图片的触摸事件
     */
    @SuppressLint("InlinedApi")
    public boolean onTouchEvent(final MultiTransformImageView multiTransformImageView, final MotionEvent event) {
        boolean retVal = false;
        trackVelocity(event);
        final int api_level = PlatformUtil.version();
        // On API 5 and later the masked action is used, so pointer-down and pointer-up events for
        // any pointer index fall into the shared cases.
        final int action = api_level >= 5 ? event.getAction() & MotionEvent.ACTION_MASK : event.getAction();
        // 这里处理图片
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // All down handling runs only when the view reports its pager as not idle; otherwise
            // the event is returned as not consumed.
            if (!multiTransformImageView.isPagerIdle()) {
                multiTransformImageView.cancelPagerAnimation();
                if (doubleTapListener != null) {
                    // A TAP message still queued means a previous tap ended within
                    // DOUBLE_TAP_TIMEOUT, so this down may be its second tap.
                    final boolean hasMessages = handler.hasMessages(TAP);
                    if (hasMessages) {
                        handler.removeMessages(TAP);
                    }
                    // isDoubleTap compares the previous down with this one for distance, and the
                    // previous up with this down for time.
                    if ((downEvent == null) || (previousTapEvent == null) || !hasMessages || !isDoubleTap(downEvent, previousTapEvent, event)) {
                        // 当事件为单击或者双击事件之一时候，发送消息，双击超时后处理单击事件
                        handler.sendEmptyMessageDelayed(TAP, DOUBLE_TAP_TIMEOUT);
                    } else {
                        // 如果是双击事件，调用双击监听器
                        doubleTapTriggered = true;
                        doubleTapListener.onDoubleTap(event);
                    }
                }
                if (downEvent != null) {
                    downEvent.recycle();
                }
                // Kept as a private copy because the system reuses the MotionEvent passed in; the
                // old copy is recycled first.
                downEvent = MotionEvent.obtain(event);
                singleTapPending = true;
                doubleTapAllowed = true;
                touchActive = true;
                fakeDragActive = false;
                // 处理长按事件
                if (longPressEnabled) {
                    handler.removeMessages(LONG_PRESS);
                    // Down time and the handler's absolute time are both in uptime milliseconds,
                    // so the long press fires TAP_TIMEOUT plus LONGPRESS_TIMEOUT after the finger
                    // went down unless a move or up removes it.
                    handler.sendEmptyMessageAtTime(LONG_PRESS, downEvent.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                }
                if (gestureListener != null) {
                    gestureListener.onDown(event);
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // A new touch stops any running fling at once.
                stopFling(multiTransformImageView);
                retVal = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (multiTransformImageView.isPagerIdle()) {
                final float currentPressX = event.getRawX();
                final float deltaX = currentPressX - lastTouchX;
                multiTransformImageView.getViewPager().endFakeDrag();
            }
            if (gestureListener != null) {
                gestureListener.onUp(event);
            }
            touchActive = false;
            MotionEvent currentUpEvent ;
            currentUpEvent = MotionEvent.obtain(event);
            // Only one outcome per touch, checked in this order: double tap, then fake drag, then
            // single tap, then fling after a drag.
            if (doubleTapTriggered) { // 双击事件
                if (autoScaleEnabled && (multiTransformImageView.getDrawable() != null)) {
                    // Any scale other than exactly 1 animates back to 1; a scale of exactly 1
                    // zooms to 2. Both are centred on the view and take 200 ms.
                    if ((multiTransformImageView.getCurrentScale() > 1f) || (multiTransformImageView.getCurrentScale() < 1f) ) {
                        multiTransformImageView.animateScaleTo(1.0f, multiTransformImageView.getWidth() / 2,
                                multiTransformImageView.getHeight() / 2, 200);
                    } else { // 双击放大
                        multiTransformImageView.animateScaleTo(2.0f, multiTransformImageView.getWidth() / 2,
                                multiTransformImageView.getHeight() / 2, 200);
                    }
                }
            } else if (fakeDragActive) {
                handler.removeMessages(TAP);
                fakeDragActive = false;
            } else if (singleTapPending) { // 单击事件
                if (gestureListener != null) {
                    gestureListener.onSingleTapConfirmed(event);
                }
            } else if (touchMode == MODE_DRAG) { // 当前为图片移动状态,处理快速移动手势，实现快速滑动
                // The velocity is in pixels per second, capped at the system maximum, for use as
                // the fling speed.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                startFling(multiTransformImageView, (int) velocityTracker.getXVelocity(), (int) velocityTracker.getYVelocity());
            }
            // 释放上一个抬起事件
            if (previousTapEvent != null) {
                previousTapEvent.recycle();
            }
            // This up event becomes the reference time for detecting the next double tap.
            previousTapEvent = currentUpEvent;
            doubleTapTriggered = false;
            handler.removeMessages(SHOW_PRESS);
            handler.removeMessages(LONG_PRESS);
            touchMode = MODE_NONE;
            recycleVelocityTracker();
            retVal = true;
            break;
        case MotionEvent.ACTION_MOVE:
            // 如果当前状态为FakeDragActive，则不响应移动事件
            if (fakeDragActive) {
                break;
            }
            final float x = event.getX();
            final float y = event.getY();
            final float deltaX = x - lastTouchX;
            final float deltaY = y - lastTouchY;
            final float absDeltaX = Math.abs(deltaX);
            final float absDeltaY = Math.abs(deltaY);
            // Squared distance from lastTouchX/Y, truncated to int. Example: deltas of 6 and 8
            // give 100, which exceeds a touch slop of 8 squared (64).
            final int moveSlopSquared = (int) (absDeltaX * absDeltaX + absDeltaY * absDeltaY);
            // Until the slop is crossed lastTouchX/Y stay at the down point, so the distance
            // measured here grows over the whole move.
            if (singleTapPending) {
                if (moveSlopSquared > touchSlopSquared) { // 当超出touchSlop，则认为不是单击，取消相关事件
                    // Moving the reference here means the drag that follows starts from this point
                    // and does not jump by the slop distance.
                    lastTouchX = x;
                    lastTouchY = y;
                    singleTapPending = false;
                    handler.removeMessages(TAP);
                    handler.removeMessages(LONG_PRESS);
                }
                if (moveSlopSquared > tapMovementLimit) {
                    doubleTapAllowed = false;
                }
            }
            // 如果没有超出touchSlop，则不处理图片的移动
            if (touchMode == MODE_NONE && moveSlopSquared > touchSlopSquared) {
                // At or below scale 1 a mostly horizontal move pages the pager instead of moving
                // the image. A mostly vertical move drags the image, and so does any move when the
                // image is zoomed in, provided there is a drawable.
                if ((multiTransformImageView.getCurrentScale() <= 1.0f) && (absDeltaX > absDeltaY)) {
                    touchMode = MODE_FAKEDRAG;
                    // The fake drag works in screen coordinates, so only the X reference switches
                    // to the raw value.
                    lastTouchX = event.getRawX();
                    multiTransformImageView.getViewPager().beginFakeDrag();
                } else if (multiTransformImageView.getDrawable() != null) {
                    // 当前状态为图片移动
                    touchMode = MODE_DRAG;
                }
            }
            // 处理图片移动
            if (touchMode == MODE_DRAG) {
                // In drag mode the reference is updated on every event, so each translateAndClamp
                // call receives only this event's step.
                lastTouchX = x;
                lastTouchY = y;
                // 执行图片的移动
                final int rightEdgeSlipped = multiTransformImageView.translateAndClamp(deltaX, deltaY);
                // 从内部滑到了左右边缘
                if ((absDeltaX > touchSlop) && (absDeltaX > absDeltaY)) {
                    // Dragging right against the left edge, or left against the right edge, with a
                    // fast mostly-horizontal step hands the rest of the gesture to the pager.
                    if (((deltaX > 0) && ((MultiTransformImageView.LEFT_EDGE_REACHED & rightEdgeSlipped) != 0))
                            || ((deltaX < 0) && ((rightEdgeSlipped & MultiTransformImageView.RIGHT_EDGE_REACHED) != 0))) {
                        touchMode = MODE_FAKEDRAG;
                        lastTouchX = event.getRawX();
                        multiTransformImageView.getViewPager().beginFakeDrag();
                    }
                }
            } else if (touchMode == MODE_FAKEDRAG) {
                // 处理ViewPager的拖动
                final float currentPressX = event.getRawX();
                final float deltaX2 = currentPressX - lastTouchX;
                lastTouchX = event.getRawX();
                // When the view reports the pager as not idle, beginFakeDrag is called again
                // before dragging it by this event's raw X step.
                if (!multiTransformImageView.isPagerIdle()) {
                    multiTransformImageView.getViewPager().beginFakeDrag();
                }
                multiTransformImageView.getViewPager().fakeDragBy(deltaX2);
            } else if (touchMode == MODE_ZOOM) {
                // 处理缩放
                if (event.getPointerCount() == 2) {
                    // The pinch centre stays where the fingers started; only the distance ratio
                    // changes the scale. Example: startScale 1.0 with a distance going from 200 to
                    // 300 gives 1.5.
                    final float newDist = getPointerDistance(event);
                    final float mScaleFactor = newDist / pinchStartDistance;
                    final float newScale = startScale * mScaleFactor;
                    multiTransformImageView.zoomOutAt(newScale, pinchCenter.x, pinchCenter.y);
                }
            }
            retVal = true;
            break;
        case MotionEvent.ACTION_CANCEL:
            if (multiTransformImageView.isPagerIdle()) {
                final float currentPressX = event.getRawX();
                final float deltaX2 = currentPressX - lastTouchX;
                // The pager's fake drag is ended only when the view reports its pager as idle, the
                // same test used on ACTION_UP.
                multiTransformImageView.getViewPager().endFakeDrag();
            }
            resetState();
            break;
        case MotionEvent.ACTION_OUTSIDE:

            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            if (!multiTransformImageView.isPagerIdle()) {
                // 开始启动两指缩放
                if (event.getPointerCount() == 2 && multiTransformImageView.getDrawable() != null) {
                    touchMode = MODE_ZOOM;
                    pinchStartDistance = getPointerDistance(event);
                    startScale = multiTransformImageView.getCurrentScale();
                    computeMidpoint(pinchCenter, event);
                    retVal = true;
                    break;
                }
                retVal = true;
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // The count still includes the lifting finger, so 2 here means the pinch is ending
            // with one finger left down.
            if (event.getPointerCount() == 2 && touchMode == MODE_ZOOM) {
                // 两指缩放结束时，回弹到缩放范围内
                if (multiTransformImageView.getCurrentScale() < multiTransformImageView.getZoomMin()) {
                    multiTransformImageView.animateScaleTo(multiTransformImageView.getZoomMin(),
                            multiTransformImageView.getWidth() / 2, multiTransformImageView.getHeight() / 2, 200);
                } else if (multiTransformImageView.getCurrentScale() > multiTransformImageView.getZoomMax()) {
                    multiTransformImageView.animateScaleTo(multiTransformImageView.getZoomMax(),
                            multiTransformImageView.getWidth() / 2, multiTransformImageView.getHeight() / 2, 200);
                }
            }
            retVal = true;
            break;
        }
        return retVal;
    }

    /**
     * Clears every pending message and touch flag, but keeps downEvent and previousTapEvent.
     */
    private void resetState() {
        handler.removeMessages(SHOW_PRESS);
        handler.removeMessages(LONG_PRESS);
        handler.removeMessages(TAP);
        doubleTapTriggered = false;
        touchActive = false;
        singleTapPending = false;
        doubleTapAllowed = false;
        touchMode = MODE_NONE;
        if (fakeDragActive) {
            fakeDragActive = false;
        }
        recycleVelocityTracker();
    }

    private boolean isDoubleTap(final MotionEvent firstUp, final MotionEvent firstDown, final MotionEvent secondDown) {
        // Both conditions must hold: no large move since the last down, and the new down within
        // DOUBLE_TAP_TIMEOUT of firstDown.
        if (doubleTapAllowed && (secondDown.getEventTime() - firstDown.getEventTime() <= DOUBLE_TAP_TIMEOUT)) {
            final int deltaX = (int) firstUp.getX() - (int) secondDown.getX();
            final int deltaY = (int) firstUp.getY() - (int) secondDown.getY();
            // Pixel coordinates are truncated to int before squaring and compared strictly against
            // the squared double-tap slop.
            return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquared);
        }
        return false;
    }

    /**
     * Once fakeDragActive is set, ACTION_MOVE is ignored and ACTION_UP only clears the flag, so no
     * tap or fling follows; the listener receives the stored down event as a long press.
     */
    public final void startFakeDrag() {
        handler.removeMessages(TAP);
        fakeDragActive = true;
        if (gestureListener != null) {
            gestureListener.onLongPress(downEvent);
        }
    }

    /** Told of the touches on the image: down, up, a confirmed single tap and a long press. */
    public interface OnGestureListener {
        void onDown(MotionEvent event);

        void onUp(MotionEvent event);

        void onSingleTapConfirmed(MotionEvent event);

        void onLongPress(MotionEvent event);
    }

    /** Told of a double tap on the image. */
    public interface OnDoubleTapListener {
        void onDoubleTap(MotionEvent event);
    }

    /** Told when a fling of the image starts. */
    public interface OnImageFlingListener {
        void onFlingStart();
    }
}
