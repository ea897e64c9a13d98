/*
 * Displays an image through two matrices: a fit matrix that updateBaseMatrix rebuilds whenever the
 * drawable, frame or transform mode changes, and a user matrix that zoom, rotate and pan calls
 * post-multiply and that clampToBounds pulls back inside the view. Their product reaches the
 * screen only through applyMatrix, and only while transform mode is on and the scale type is
 * MATRIX. Touches go to a position controller unless one of two cut animations is running. Each
 * animation takes over onDraw and is driven by invalidate() through a STARTING, RUNNING, DONE
 * state machine, then reports its end to an AnimationOverListener. An optional ViewPager's scroll
 * state is tracked so callers can tell whether the image may take a gesture.
 */
package com.syteria.preview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.syteria.component.drawable.ImageDrawable;
import com.syteria.util.ViscousFluidInterpolator;
import com.syteria.widget.model.ImageParam;

import cooperation.qzone.model.PictureCutInfo;

import unnamed.BitmapFitRunnable;
import unnamed.DrawableFitRunnable;
import unnamed.ZoomAnimationRunnable;

/**
 * 支持放大缩小，旋转等功能的View
 */
public class MultiTransformImageView extends ImageView {


    /**
     * Limits for the user matrix scale as measured by getCurrentScale. A scale of 1.0 is the
     * fitted size, so by default zoomToScaleAt never goes below the fit. The step is the fraction
     * that zoomIn and zoomOut multiply by.
     */
    public static final float DEFAULT_ZOOM_MAX = 4.0f;
    public static final float DEFAULT_ZOOM_MIN = 1.0f;
    public static final float DEFAULT_ZOOM_STEP = 0.20f;

    /**
     * Distinct powers of two, OR-ed into clampToBounds' result, so a caller can test each edge
     * with a bitwise AND.
     */
    public static int LEFT_EDGE_REACHED = 1;
    public static int TOP_EDGE_REACHED = 2;
    public static int RIGHT_EDGE_REACHED = 4;
    public static int BOTTOM_EDGE_REACHED = 8;

    /**
     * The drawn transform is fitMatrix followed by userMatrix (see getDrawMatrix). tempMatrix
     * holds that product and is overwritten on every getDrawMatrix call, so its result must not be
     * kept.
     */
    private Matrix fitMatrix = new Matrix();
    private Matrix userMatrix = new Matrix();
    private final Matrix tempMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    /**
     * Holds the scale type callers last set, so that switching transform mode off can restore it.
     */
    private boolean transformEnabled = false;
    private ScaleType savedScaleType;

    private float zoomMax = DEFAULT_ZOOM_MAX;
    private float zoomMin = DEFAULT_ZOOM_MIN;
    private float zoomStep = DEFAULT_ZOOM_STEP;

    /**
     * Set when an image arrives before the view has a width, and run once by the next onLayout.
     */
    private Runnable pendingLayoutAction = null;

    /**
     * Receives every touch while no cut animation runs; the gesture listeners and the long-press
     * and double-tap switches below are forwarded to it.
     */
    private MultiTransformImgPositionController positionController;

    /**动画的状态*/
    private int pictureCutState = ANIMATION_STATE_DONE;
    /**
     * One state per cut animation. onTouchEvent swallows touches unless both are DONE.
     */
    private int infoCutState = ANIMATION_STATE_DONE;

    private static final int ANIMATION_STATE_STARTING = 1;
    private static final int ANIMATION_STATE_RUNNING = 2;
    private static final int ANIMATION_STATE_DONE = 3;

    /**插值器*/
    public Interpolator interpolator;
    /**
     * The viscous interpolator drives the info cut and the accelerate-decelerate one drives the
     * array cut; the public interpolator field is only ensured for animateScaleTo.
     */
    ViscousFluidInterpolator viscousInterpolator;
    AccelerateDecelerateInterpolator accelInterpolator;

    /**是否开启相应动画*/
    private boolean isArrayCutActive;
    /**
     * These flags select the onDraw branch; when both are set, the array cut wins.
     */
    private boolean isInfoCutActive;

    /**
     * Animation lengths in milliseconds, compared against SystemClock.uptimeMillis differences.
     */
    private long arrayCutDuration = 350;
    private long infoCutDuration = 350;

    /**
     * Cut target shared by both animations. cutBounds holds window coordinates as left, top,
     * right, bottom. The offsets are set only by startPictureCutAnimation, and only the info cut
     * reads them.
     */
    private int cutValueType;
    private int cutOffsetX;
    private int cutOffsetY;
    private int[] cutBounds;

    /**
     * Uptime at which the running animation entered RUNNING.
     */
    private long animationStartTime;

    private AnimationOverListener animationOverListener = null;

    /**
     * Display rect captured on the first RUNNING frame and reused for every later frame, so the
     * geometry stays fixed while animating. Each start call resets it to null.
     */
    RectF baseRect;

    protected Handler handler;

    public MultiTransformImageView(Context context) {
        this(context, null);
    }

    public MultiTransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.handler = new Handler();
        this.viscousInterpolator = new ViscousFluidInterpolator();
        this.accelInterpolator = new AccelerateDecelerateInterpolator();
        positionController = new MultiTransformImgPositionController(context);
    }

    /**
     * Turning the mode on forces MATRIX through applyScaleType, which bypasses the override so
     * savedScaleType keeps the caller's type. Turning it off restores that type if one was ever
     * set. updateBaseMatrix then does nothing unless the mode is active.
     */
    public void setTransformEnabled(boolean enabled) {
        if (transformEnabled != enabled) {
            transformEnabled = enabled;
            if (enabled) {
                applyScaleType(ScaleType.MATRIX);
            } else if (savedScaleType != null) {
                applyScaleType(savedScaleType);
            }
            updateBaseMatrix();
        }
    }

    /**判断transform能否使用：scaleType必须为<b>MATRIX</b>*/
    public boolean isTransformActive() {
        return transformEnabled && getScaleType() == ScaleType.MATRIX;
    }

    /**
     * Recording here means only external scale type changes are remembered for restoring.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        this.savedScaleType = scaleType;
    }

    private void applyScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    private ViewPager viewPager;
    /** The pager's last reported scroll state (ViewPager.SCROLL_STATE_*). */
    private int pagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Mirrors the pager's scroll state into pagerScrollState for isPagerIdle. Passing null only
     * clears the reference.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    pagerScrollState = state;
                }
            });
        }
    }

    /** True while the pager neither settles nor is dragged, so the image may take the touch. */
    public boolean isPagerIdle() {
        // A fake drag counts as busy even while the reported state is idle. With no pager the
        // image is always free.
        return viewPager == null || (pagerScrollState == ViewPager.SCROLL_STATE_IDLE && !viewPager.isFakeDragging());
    }

    /** Stops the pager's settle animation at the page it is on. */
    public void cancelPagerAnimation() {
        // Jumping to the current item without smooth scrolling ends any settle in progress. This
        // is skipped during a fake drag.
        if (viewPager != null && !viewPager.isFakeDragging()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Before the first layout the width is 0, so updateBaseMatrix would bail on an empty
        // content size. The fit is therefore handed to onLayout, and a later image replaces any
        // earlier pending action.
        if (getWidth() <= 0) {
            pendingLayoutAction = new BitmapFitRunnable(this);
        } else {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable clears both matrices. A new non-null drawable keeps userMatrix, so the
        // current zoom and pan carry over onto it.
        if (drawable == null) {
            fitMatrix.reset();
            userMatrix.reset();
        } else if (getWidth() <= 0) {
            pendingLayoutAction = new DrawableFitRunnable(this);
        } else {
            updateBaseMatrix();
        }
    }

    public Matrix getUserMatrix() {
        // Returns a copy, so callers cannot alter the live user matrix through it.
        return new Matrix(this.userMatrix);
    }

    public void setTransformMatrix(Matrix matrix) {
        // Copies values only, without calling applyMatrix, so the change shows at the next
        // applyMatrix.
        userMatrix.set(matrix);
    }

    public void resetTransform() {
        // Skips the redraw when there is nothing to undo.
        if (!userMatrix.isIdentity()) {
            userMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean result = super.setFrame(left, top, right, bottom);
        // A new frame changes the content size, so the fit is recomputed after every frame set.
        updateBaseMatrix();
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The action is cleared before it runs, so one it schedules itself survives for the next
        // layout.
        if (pendingLayoutAction != null) {
            Runnable action = pendingLayoutAction;
            pendingLayoutAction = null;
            action.run();
        } else if (getDrawable() != null) {
            updateBaseMatrix();
        }
    }

    /**
     * 根据标志位绘制相应的裁剪动画，否则按默认方式绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (isArrayCutActive) {
            drawArrayCutAnimation(canvas);
        } else if (isInfoCutActive) {
            drawInfoCutAnimation(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the first back press (not repeats) and tracking it lets onKeyUp decide whether
        // back resets the zoom.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When zoomed in, back returns to the fitted scale instead of leaving; zoomToScale
            // still clamps 1.0 into the zoom range.
            if (getCurrentScale() > 1.0f) {
                zoomToScale(1.0f);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Content size excludes padding; zoom and fit centres are computed from it.
     */
    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Maps the drawable's intrinsic bounds through fit and user matrices. For example, a 200x100
     * drawable in 400x800 content fits at scale 2 and is centred vertically, giving (0, 300, 400,
     * 500).
     */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF(0f, 0f, 0f, 0f);
        }
        RectF rect = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    protected Matrix getDrawMatrix() {
        Matrix result = tempMatrix;
        result.set(fitMatrix);
        result.postConcat(userMatrix);
        return result;
    }

    protected void applyMatrix() {
        // When inactive, the user matrix still changes but the ImageView keeps its own scale type
        // drawing.
        if (isTransformActive()) {
            setImageMatrix(getDrawMatrix());
        }
    }

    /**更新基础矩阵，使图片适应内容区域*/
    private boolean updateBaseMatrix() {
        // The fit scales to the content width, and also to the height only when the content is
        // wider than tall. An image taller than the content is top-aligned so it can be panned
        // down. Content 400x800 with a 100x400 drawable gives scale 4, height 1600, offset (0, 0).
        // A 100x100 drawable gives scale 4 and offset (0, 200). Content 800x400 with a 100x100
        // drawable gives min(8, 4) = 4 and offset (200, 0).
        if (!isTransformActive()) {
            return false;
        }
        float cw = getContentWidth();
        float ch = getContentHeight();
        if (cw <= 0.0f || ch <= 0.0f) {
            return false;
        }
        Drawable drawable = getDrawable();
        Matrix mat = fitMatrix;
        if (drawable == null) {
            mat.reset();
        } else {
            float dw = drawable.getIntrinsicWidth();// 图片的原始宽度
            float dh = drawable.getIntrinsicHeight();// 图片的原始高度
            float initialScale = cw / dw;
            if (cw > ch) {
                initialScale = Math.min(initialScale, ch / dh);
            }
            mat.reset();
            mat.postScale(initialScale, initialScale);
            if (dh * initialScale > ch) {// 最终显示的图片高比内容高度值大
                mat.postTranslate((cw - dw * initialScale) / 2.0f, 0.0f);
            } else {
                mat.postTranslate((cw - dw * initialScale) / 2.0f, (ch - dh * initialScale) / 2.0f);// 否则显示在正中间
            }
        }
        applyMatrix();
        return true;
    }

    /**
     * These user matrix helpers post-multiply, so each change acts in view coordinates after
     * earlier ones, and none of them redraws.
     */
    private void translateUserMatrix(float xDelta, float yDelta) {
        userMatrix.postTranslate(xDelta, yDelta);

    }

    private void scaleUserMatrix(float scale, float centerX, float centerY) {
        userMatrix.postScale(scale, scale, centerX, centerY);

    }

    private void rotateUserMatrix(float angle, float centerX, float centerY) {
        userMatrix.postRotate(angle, centerX, centerY);
    }

    /**缩放值为0时（如旋转90度后）改取倾斜值*/
    private float getMatrixScale(Matrix matrix) {
        // After a 90° rotation MSCALE_X is 0 and MSKEW_X carries the scale: at scale 2 it is -2,
        // giving 2. At other angles MSCALE_X is s·cosθ, for example about 1.41 for scale 2 at 45°.
        float scale = Math.abs(getMatrixValue(matrix, Matrix.MSCALE_X));
        return (scale < 1e-06 ? Math.abs(getMatrixValue(matrix, Matrix.MSKEW_X)) : scale);
    }

    private float getMatrixValue(Matrix matrix, int valueIndex) {
        // Reuses the shared matrixValues buffer instead of allocating each call.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public void setZoomStep(float zoomStep) {
        // Values outside the open interval (0, 1) are ignored and the previous step kept, so
        // zoomOut's factor stays positive.
        if (zoomStep <= 0.0f || zoomStep >= 1.0f) {
        } else {
            this.zoomStep = zoomStep;
        }
    }

    public void zoomIn() {
        // With step 0.2, zoomIn multiplies the current scale by 1.2 and zoomOut by 0.8.
        float zf = 1.0f + zoomStep;
        zoomByFactor(zf);
    }

    public void zoomOut() {
        float zf = 1.0f - zoomStep;
        zoomByFactor(zf);
    }

    public void zoomByFactor(float zoomFactor) {
        float cx = getContentWidth() / 2.0f;
        float cy = getContentHeight() / 2.0f;
        // Does nothing before layout, while the content size is still zero.
        if (cx <= 0.0f || cy <= 0.0f) {
        } else {
            zoomByFactorAt(zoomFactor, cx, cy);
        }
    }

    public void zoomByFactorAt(float zoomFactor, float centerX, float centerY) {
        float scale = getCurrentScale() * zoomFactor;
        zoomToScaleAt(scale, centerX, centerY);
    }

    public void zoomToScale(float scale) {
        float cx = getContentWidth() / 2.0f;
        float cy = getContentHeight() / 2.0f;
        if (cx <= 0.0f || cy <= 0.0f) {
        } else {
            zoomToScaleAt(scale, cx, cy);
        }
    }

    /**
     * The target is clamped and then turned into a relative factor: at scale 2, a target of 5
     * clamps to 4, giving factor 2. clampToBounds then re-centres or re-aligns the image and
     * applies the matrix.
     */
    public void zoomToScaleAt(float scale, float centerX, float centerY) {
        float min = getZoomMin();
        float max = getZoomMax();
        if (scale < min) {
            scale = min;
        } else if (scale > max) {
            scale = max;
        }
        float factor = scale / getCurrentScale();
        scaleUserMatrix(factor, centerX, centerY);
        clampToBounds(true, true);
    }

    /**缩放到指定比例，下限为0.8，不限上限*/
    public void zoomOutAt(float scale, float centerX, float centerY) {
        // Unlike zoomToScaleAt this has a fixed 0.8 floor and no ceiling, so the image can shrink
        // slightly below the fit.
        float min = 0.8f;
        if (scale < min) {
            scale = min;
        }
        float factor = scale / getCurrentScale();
        scaleUserMatrix(factor, centerX, centerY);
        clampToBounds(true, true);
    }

    public void rotateByAngle(float angle) {
        float cx = getContentWidth() / 2.0f;
        float cy = getContentHeight() / 2.0f;
        if (cx <= 0.0f || cy <= 0.0f) {
        } else {
            rotateByAngleAt(angle, cx, cy);
        }
    }

    public void rotateByAngleAt(float angle, float centerX, float centerY) {
        // No clampToBounds follows a rotation, so a rotated image may extend past the edges until
        // the next zoom or pan.
        rotateUserMatrix(angle, centerX, centerY);
        applyMatrix();
    }

    /**将图片限制在视图边界内，返回到达的边缘标志*/
    protected int clampToBounds(boolean x, boolean y) {
        // Uses the full view size, not the content size. If the mapped image is smaller than the
        // view on an axis, it is centred on that axis without a flag. Otherwise, a gap at the
        // start or end edge is closed and that edge's flag set. Example: view height 1080, image
        // height 2000 with top 100 gives TOP_EDGE_REACHED and deltaY = -100. Axes whose argument
        // is false are left alone.
        int result = 0;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float deltaX = 0;
            float deltaY = 0;
            RectF rect = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getDrawMatrix().mapRect(rect);
            float rh = rect.height();
            float rw = rect.width();
            if (y) {
                int h = getHeight();
                if (rh < h) {// 图片高度不足，Y轴坐标需要居中处理
                    deltaY = (h - rh) / 2.0f - rect.top;
                } else if (rect.top > 0) {// 图片顶部离开了视图顶部
                    result |= TOP_EDGE_REACHED;
                    deltaY = -rect.top;
                } else if (rect.bottom < h) {// 图片底部离开了视图底部
                    result |= BOTTOM_EDGE_REACHED;
                    deltaY = getHeight() - rect.bottom;
                }
            }
            if (x) {
                int w = getWidth();
                if (rw < w) {
                    deltaX = (w - rw) / 2.0f - rect.left;
                } else {
                    if (rect.left > 0) {
                        result |= LEFT_EDGE_REACHED;
                        deltaX = -rect.left;
                    } else if (rect.right < w) {
                        result |= RIGHT_EDGE_REACHED;
                        deltaX = w - rect.right;
                    }
                }
            }
            // The correction is applied even when both deltas are zero, which also pushes any
            // pending user matrix change to the view.
            translateUserMatrix(deltaX, deltaY);
            applyMatrix();
        }
        return result;
    }

    public float getCurrentScale() {
        return getMatrixScale(userMatrix);
    }

    public float getZoomMax() {
        return zoomMax;
    }

    public float getZoomMin() {
        return zoomMin;
    }

    /**
     * Pans and then clamps, returning the edge flags that result from this pan.
     */
    public int translateAndClamp(float dx, float dy) {
        translateUserMatrix(dx, dy);
        return clampToBounds(true, true);
    }

    protected void ensureInterpolator() {
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
    }

    /**
     * Records the start time and scale, makes sure the interpolator field is set, then posts a
     * ZoomAnimationRunnable with the target, pivot and duration to this view's message queue.
     */
    protected void animateScaleTo(float targetScale, float centerX, float centerY, final float durationMillis) {
        final long startTime = System.currentTimeMillis();
        final float currentScale = getCurrentScale();
        ensureInterpolator();
        post(new ZoomAnimationRunnable(this, startTime, durationMillis, currentScale, targetScale, centerX, centerY));
    }

    /**
     * 动画未结束时消费触摸事件，否则交给<b>positionController</b>处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While either cut animation is not DONE, every touch is consumed and ignored.
        return ((pictureCutState == ANIMATION_STATE_DONE) && (infoCutState == ANIMATION_STATE_DONE)) ? positionController
                .onTouchEvent(this, event) : true;
    }

    public void setOnGestureListener(MultiTransformImgPositionController.OnGestureListener onGesturelistener) {
        positionController.setOnGestureListener(onGesturelistener);
    }

    public void setOnDoubleTapListener(MultiTransformImgPositionController.OnDoubleTapListener onDoubleTapListener) {
        positionController.setOnDoubleTapListener(onDoubleTapListener);
    }

    public void setOnImageFlingListener(MultiTransformImgPositionController.OnImageFlingListener onimageFlingListener) {
        positionController.setOnImageFlingListener(onimageFlingListener);
    }

    public void setIsLongpressEnabled(boolean isLongpressEnabled) {
        positionController.setLongPressEnabled(isLongpressEnabled);
    }

    public void setIsDoubleTapZoomEnabled(boolean isDoubleTapZoomEnabled) {
        positionController.setAutoScaleEnabled(isDoubleTapZoomEnabled);
    }

    public void setAnimationOverListener(AnimationOverListener listener) {
        this.animationOverListener = listener;
    }

    /**
     * 启动动画的入口程序<br>
     * 
     * @param bounds 裁剪区域在窗口中的坐标（left, top, right, bottom）
     * @param cutValue 裁剪类型
     */
    public void startCutAnimation(int bounds[], int cutValue) {
        // Resetting baseRect makes the first RUNNING frame capture the current display rect.
        // invalidate() starts the state machine in onDraw. The bounds array is stored by
        // reference.
        pictureCutState = ANIMATION_STATE_STARTING;
        isArrayCutActive = true;
        baseRect = null;
        cutBounds = bounds;
        cutValueType = cutValue;
        invalidate();
    }

    /**
     * cutInfo is dereferenced, so it must be non-null.
     */
    public void startPictureCutAnimation(PictureCutInfo cutInfo) {
        infoCutState = ANIMATION_STATE_STARTING;
        isInfoCutActive = true;
        baseRect = null;
        cutBounds = cutInfo.bounds;
        cutValueType = cutInfo.cutValue;
        cutOffsetX = cutInfo.offsetX;
        cutOffsetY = cutInfo.offsetY;
        invalidate();
    }

    /**
     * 根据PictureCutInfo给出的裁剪区域和偏移执行裁剪动画
     */
    private void drawInfoCutAnimation(Canvas canvas) {
        switch (infoCutState) {
            // Needs both bounds and a drawable. Without them the animation ends on the spot and
            // the listener is told at once. Otherwise this frame draws normally and invalidate()
            // schedules the first animated frame.
            case ANIMATION_STATE_STARTING: {
                if ((cutBounds != null) && (getDrawable() != null)) {
                    animationStartTime = SystemClock.uptimeMillis();
                    infoCutState = ANIMATION_STATE_RUNNING;
                    super.onDraw(canvas);
                    invalidate();
                } else {
                    infoCutState = ANIMATION_STATE_DONE;
                    isInfoCutActive = false;
                    super.onDraw(canvas);
                    if (animationOverListener != null) {
                        animationOverListener.onInfoCutAnimationOver();
                    }
                }
            }
                break;
            case ANIMATION_STATE_RUNNING: {

                // Fraction of the duration elapsed, for example 175 ms into 350 gives 0.5.
                float interval = (SystemClock.uptimeMillis() - animationStartTime) / (float) infoCutDuration;

                // Hitting the end marks DONE, but this frame still draws the final pose; the next
                // onDraw takes the DONE branch.
                if (interval >= 1.0f) {
                    infoCutState = ANIMATION_STATE_DONE;
                }

                interval = Math.min(interval, 1.0f);

                // The factor grows from 0 (plain display) toward 1 (shrunk onto the cut area). The
                // array cut runs the opposite way.
                float factor = viscousInterpolator.getInterpolation(interval);

                if (baseRect == null) {
                    baseRect = getDisplayRect();
                }

                RectF displayRect = baseRect;

                int[] bounds = cutBounds;
                int[] imageLoc = new int[2];

                // Cut bounds are window coordinates, so the display rect is shifted into the
                // window. The later minus imageLoc terms shift the values back into view
                // coordinates.
                getLocationInWindow(imageLoc);

                RectF viewRect = new RectF(displayRect.left + imageLoc[0], displayRect.top + imageLoc[1], displayRect.right
                        + imageLoc[0], displayRect.bottom + imageLoc[1]);

                int width = (int) (viewRect.right - viewRect.left);
                int height = (int) (viewRect.bottom - viewRect.top);

                float oriWidth = (float) bounds[2] - bounds[0] + cutOffsetX;
                float oriHeight = (float) bounds[3] - bounds[1] + cutOffsetY;
                // Ratios of cut size to displayed size, for example a cut 200 wide over a display
                // 800 wide gives 0.25.
                float widthRatio = oriWidth / (float) width;// 裁剪区域与显示区域的宽度比例
                float heightRatio = oriHeight / (float) height;// 裁剪区域与显示区域的高度比例

                canvas.save();

                // WIDTH scales uniformly by the height ratio. The translation is chosen so that at
                // factor 1 the display's top-left lands on the cut's top-left less the offsets.
                // The right side is then clipped by (width - oriWidth/heightRatio)·factor: for
                // display 800x600 and cut 150x150, ratio 0.25, 600 kept, 200 trimmed. Offsets in
                // the clip are divided by the current scale so they come out in window pixels.
                if (cutValueType == ImageParam.CutValue.WIDTH.value()) {
                    canvas.translate((bounds[0] - imageLoc[0] - cutOffsetX - (viewRect.left - imageLoc[0]) * heightRatio) * factor,
                            (bounds[1] - imageLoc[1] - cutOffsetY - (viewRect.top - imageLoc[1]) * heightRatio) * factor);
                    canvas.scale(1.0f - (1.0f - heightRatio) * factor, 1.0f - (1.0f - heightRatio) * factor);
                    canvas.clipRect(viewRect.left - imageLoc[0] + (cutOffsetX / (1.0f - (1.0f - heightRatio) * factor)) * factor,
                            viewRect.top - imageLoc[1] + (cutOffsetY / (1.0f - (1.0f - heightRatio) * factor)) * factor, viewRect.right
                                    - imageLoc[0] - (width - oriWidth / heightRatio) * factor, viewRect.bottom - imageLoc[1]);

                } else if (cutValueType == ImageParam.CutValue.HEIGHT.value()) {
                    // HEIGHT mirrors WIDTH: uniform scale by the width ratio and the bottom
                    // trimmed instead of the right.
                    canvas.translate((bounds[0] - imageLoc[0] - cutOffsetX - (viewRect.left - imageLoc[0]) * widthRatio) * factor, (bounds[1]
                            - imageLoc[1] - cutOffsetY - (viewRect.top - imageLoc[1]) * widthRatio)
                            * factor);
                    canvas.scale(1.0f - (1.0f - widthRatio) * factor, 1.0f - (1.0f - widthRatio) * factor);

                    canvas.clipRect(viewRect.left - imageLoc[0] + (cutOffsetX / (1.0f - (1.0f - widthRatio) * factor)) * factor,
                            viewRect.top - imageLoc[1] + (cutOffsetY / (1.0f - (1.0f - widthRatio) * factor)) * factor, viewRect.right
                                    - imageLoc[0], viewRect.bottom - imageLoc[1] - (height - oriHeight / widthRatio) * factor);
                } else {
                    // Any other cut type scales each axis by its own ratio and is not clipped.
                    canvas.translate((bounds[0] - imageLoc[0] - (viewRect.left - imageLoc[0]) * widthRatio) * factor,
                            (bounds[1] - imageLoc[1] - (viewRect.top - imageLoc[1]) * heightRatio) * factor);
                    canvas.scale(1.0f - (1.0f - widthRatio) * factor, 1.0f - (1.0f - heightRatio) * factor);
                }
                // The bitmap is drawn straight into baseRect, which already carries the fit and
                // user transforms. Drawables other than these two types draw nothing on animated
                // frames.
                if (getDrawable() != null) {
                    if (getDrawable() instanceof BitmapDrawable) {
                        canvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), null, baseRect, null);
                    } else if (getDrawable() instanceof ImageDrawable) {
                        canvas.drawBitmap(((ImageDrawable) getDrawable()).getBitmap(), null, baseRect, null);
                    }
                }
                canvas.restore();

                // Keeps frames coming until the DONE branch stops redrawing.
                invalidate();
            }
                break;
            case ANIMATION_STATE_DONE: {
                // Clearing the flag first sends later draws straight to the normal path, so the
                // listener fires once per run.
                isInfoCutActive = false;
                super.onDraw(canvas);
                if (animationOverListener != null) {
                    animationOverListener.onInfoCutAnimationOver();
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * 根据裁剪区域执行缩放动画
     */
    private void drawArrayCutAnimation(Canvas canvas) {

        switch (pictureCutState) {
            case ANIMATION_STATE_STARTING: {
                // Unlike the info cut, nothing is drawn on this transition frame; it only records
                // the start and invalidates.
                if ((cutBounds != null) && (getDrawable() != null)) {
                    animationStartTime = SystemClock.uptimeMillis();
                    pictureCutState = ANIMATION_STATE_RUNNING;
                    invalidate();
                } else {
                    pictureCutState = ANIMATION_STATE_DONE;
                    isArrayCutActive = false;

                    if (animationOverListener != null) {
                        animationOverListener.onArrayCutAnimationOver();
                    }
                    super.onDraw(canvas);
                }
            }
                break;
            case ANIMATION_STATE_RUNNING: {

                float interval = (SystemClock.uptimeMillis() - animationStartTime) / (float) arrayCutDuration;

                if (interval >= 1.0f) {
                    pictureCutState = ANIMATION_STATE_DONE;
                }

                interval = Math.min(interval, 1.0f);

                // Inverted, so the factor falls from 1 to 0 and the image starts on the cut area
                // and grows back to its display rect.
                float factor = (1.0f - accelInterpolator.getInterpolation(interval));

                if (baseRect == null) {
                    baseRect = getDisplayRect();
                }

                RectF displayRect = baseRect;

                int[] bounds = cutBounds;
                float cutWidth = (float) bounds[2] - bounds[0];
                float cutHeight = (float) bounds[3] - bounds[1];
                int[] imageLoc = new int[2];

                getLocationInWindow(imageLoc);

                RectF viewRect = new RectF(displayRect.left + imageLoc[0], displayRect.top + imageLoc[1], displayRect.right
                        + imageLoc[0], displayRect.bottom + imageLoc[1]);

                int width = (int) (viewRect.right - viewRect.left);
                int height = (int) (viewRect.bottom - viewRect.top);

                float widthRatio = cutWidth / (float) width;// 裁剪区域与显示区域的宽度比例
                float heightRatio = cutHeight / (float) height;// 裁剪区域与显示区域的高度比例

                canvas.save();

                if (cutValueType == ImageParam.CutValue.WIDTH.value()) {
                    canvas.translate((bounds[0] - imageLoc[0] - (viewRect.left - imageLoc[0]) * heightRatio) * factor,
                            (bounds[1] - imageLoc[1] - (viewRect.top - imageLoc[1]) * heightRatio) * factor);
                    canvas.scale(1.0f - (1.0f - heightRatio) * factor, 1.0f - (1.0f - heightRatio) * factor);

                    // Same clipping as the info cut's WIDTH case, without the offsets: the right
                    // edge loses (width - cutWidth/heightRatio)·factor.
                    canvas.clipRect(viewRect.left - imageLoc[0], viewRect.top - imageLoc[1], viewRect.right - imageLoc[0] - (width
                            - cutWidth / (heightRatio))
                            * factor, viewRect.bottom - imageLoc[1]);

                } else if (cutValueType == ImageParam.CutValue.HEIGHT.value()) {
                    canvas.translate((bounds[0] - imageLoc[0] - (viewRect.left - imageLoc[0]) * widthRatio) * factor, (bounds[1]
                            - imageLoc[1] - (viewRect.top - imageLoc[1]) * widthRatio)
                            * factor);
                    canvas.scale(1.0f - (1.0f - widthRatio) * factor, 1.0f - (1.0f - widthRatio) * factor);

                    // The bottom edge loses (height - cutHeight/widthRatio)·factor, shrinking to
                    // nothing as the factor reaches 0.
                    canvas.clipRect(viewRect.left - imageLoc[0], viewRect.top - imageLoc[1], viewRect.right - imageLoc[0], viewRect.bottom
                            - imageLoc[1] - (height - cutHeight / (widthRatio)) * factor);
                } else {
                    canvas.translate((bounds[0] - imageLoc[0] - (viewRect.left - imageLoc[0]) * widthRatio) * factor,
                            (bounds[1] - imageLoc[1] - (viewRect.top - imageLoc[1]) * heightRatio) * factor);
                    canvas.scale(1.0f - (1.0f - widthRatio) * factor, 1.0f - (1.0f - heightRatio) * factor);
                }
                if (getDrawable() != null) {
                    if (getDrawable() instanceof BitmapDrawable) {
                        canvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), null, baseRect, null);
                    } else if (getDrawable() instanceof ImageDrawable) {
                        canvas.drawBitmap(((ImageDrawable) getDrawable()).getBitmap(), null, baseRect, null);
                    }
                }
                canvas.restore();
                invalidate();
            }
                break;
            case ANIMATION_STATE_DONE: {
                // Flag cleared before notifying, so a listener that starts a new cut animation
                // sees a fresh state.
                isArrayCutActive = false;
                super.onDraw(canvas);
                if (animationOverListener != null) {
                    animationOverListener.onArrayCutAnimationOver();
                }
            }
                break;
            default:
                break;
        }
    }

    /** Told when the animation to the cut (info) position of the picture is over. */
    public interface AnimationOverListener {
        /**
         * Called from drawInfoCutAnimation, either when it could not start (no bounds or drawable)
         * or after its DONE frame.
         */
        void onInfoCutAnimationOver();

        /** The cut animation of an array of pictures (several shown cut) has ended. */
        void onArrayCutAnimationOver();
    }
}
