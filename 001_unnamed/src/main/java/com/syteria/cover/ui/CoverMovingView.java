/*
 * Pans cover photos with a Scroller and crossfades each newly loaded photo over the one before it.
 * initPhotos keeps a capped copy of the photo list, resets the motion state and starts loading the
 * first photo; onPhotoLoaded stores the drawable, rearms a 1500 ms fade and posts a
 * CoverRefreshTask to a background handler thread. The static accessors hand the direction,
 * offsets, matrices, scroller and the start-point and fit helpers to other classes. Each drawCover
 * call applies the scroll to currentMatrix, draws old and new drawables with complementary alpha,
 * and reports a change when either moved.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.Scroller;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.util.Utils;

import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mqq.app.MobileQQ;

import unnamed.CoverRefreshTask;

public class CoverMovingView extends CoverBaseView implements CoverBaseView.PhotoLoadedListener {
    public static final String TAG2 = "CoverMovingView";
    private static final int DIRECTION_0 = 0;
    private static final int DIRECTION_1 = 1;
    private static final int DIRECTION_2 = 2;
    private static final int DIRECTION_3 = 3;
    private Context context;
    private Scroller scroller;
    private List photoList;
    /**
     * Index that showNextPhoto loads next; it stays -1 until initPhotos sees more than one photo,
     * and then it is set to 1 because photo 0 is loaded first.
     */
    private int nextPhotoIndex = -1;
    private Random random;
    /**
     * Corner the picture currently sits at, 0 to 3, which pickStartPoint moves away from;
     * initPhotos resets it to 0.
     */
    private int direction;
    private Rect displayRect;
    private int offsetX;
    private int offsetY;
    /**
     * Scroller position at the previous draw; if it differs from the position a new scroll starts
     * at, the first frame jumps by the gap.
     */
    private int lastScrollX;
    private int lastScrollY;
    private AlphaAnimation fadeAnimation;
    private Transformation transformation = new Transformation();
    /**
     * Volatile, like newDrawable and currentMatrix, because these are written outside drawing
     * (onPhotoLoaded, the static setter) and read during draws.
     */
    private volatile Drawable oldDrawable;
    private volatile Drawable newDrawable;
    private Matrix oldMatrix;
    private volatile Matrix currentMatrix;
    /**
     * Set during a draw when the matrix moved or a fade frame ran; drawCover clears both after
     * notifying.
     */
    private boolean scrolled;
    private boolean fading;

    // Accessors used by CoverRefreshTask
    public static int getDirection(CoverMovingView view) {
        return view.direction;
    }

    /**
     * Setters return the value they store, so a caller can assign and use it in one expression.
     */
    public static int setLastScrollX(CoverMovingView view, int value) {
        view.lastScrollX = value;
        return value;
    }

    public static Matrix getCurrentMatrix(CoverMovingView view) {
        return view.currentMatrix;
    }

    public static Matrix setCurrentMatrix(CoverMovingView view, Matrix matrix) {
        view.currentMatrix = matrix;
        return matrix;
    }

    public static Matrix computeFitMatrixFor(CoverMovingView view, Drawable drawable, Rect rect) {
        return view.computeFitMatrix(drawable, rect);
    }

    public static Point pickStartPointFor(CoverMovingView view, int width, int height) {
        return view.pickStartPoint(width, height);
    }

    public static Rect getDisplayRect(CoverMovingView view) {
        return view.displayRect;
    }

    public static Drawable getNewDrawable(CoverMovingView view) {
        return view.newDrawable;
    }

    public static Scroller getScroller(CoverMovingView view) {
        return view.scroller;
    }

    public static int getOffsetY(CoverMovingView view) {
        return view.offsetY;
    }

    public static int setLastScrollY(CoverMovingView view, int value) {
        view.lastScrollY = value;
        return value;
    }

    public static int getOffsetX(CoverMovingView view) {
        return view.offsetX;
    }

    public CoverMovingView(Context context) {
        super(1);
        // Class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.context = context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scroller != null) {
            // forceFinished makes later computeScrollOffset calls return false; initCoverType also
            // skips all work while paused.
            scroller.forceFinished(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void drawCover(Canvas canvas) {
        // The scroll is applied before drawing, so this frame already uses the moved matrix.
        initCoverType();
        drawCrossfade(canvas);
        if (scrolled || fading) {
            notifyCoverChanged();
            scrolled = false;
            fading = false;
        }
    }

    private void initCoverType() {
        if (scroller != null && !paused) {
            try {
                if (scroller.computeScrollOffset()) {
                    int curX = scroller.getCurrX();
                    int curY = scroller.getCurrY();
                    // Only the change since the last draw goes into postTranslate: if the last X
                    // was 100 and the scroller reports 112, the matrix moves 12.
                    int dx = curX - lastScrollX;
                    int dy = curY - lastScrollY;
                    lastScrollX = curX;
                    lastScrollY = curY;
                    currentMatrix.postTranslate((float) dx, (float) dy);
                    scrolled = true;
                } else {
                    // Once the scroller is idle, every draw posts another CoverRefreshTask.
                    scheduleRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the larger absolute component times 40: (-120, 50) gives 120 * 40 = 4800, and (0, 0)
     * gives 0.
     */
    public int calculateDuration(int dx, int dy) {
        if (dx > 0) {
        } else {
            dx = -dx;
        }
        if (dy > 0) {
        } else {
            dy = -dy;
        }
        if (dx > dy) {
        } else {
            dx = dy;
        }
        return (int) (((float) dx) * 40.0f);
    }

    private void drawCrossfade(Canvas canvas) {
        if (!(oldDrawable == null || fadeAnimation == null)) {
            // With a start time of -1 the animation clock starts at the first call here, so the
            // fade begins at the first draw after a load.
            if (fadeAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)) {
                int alpha = (int) (transformation.getAlpha() * 255.0f);
                canvas.save();
                if (oldMatrix != null) {
                    canvas.concat(oldMatrix);
                }
                // Complementary alphas: at alpha 100 the old photo draws at 155. Each alpha is
                // reset to 255 so it does not carry into later draws.
                oldDrawable.setAlpha(255 - alpha);
                oldDrawable.draw(canvas);
                oldDrawable.setAlpha(255);
                canvas.restore();
                // At alpha 0 the new photo is invisible, so drawing it is skipped.
                if (alpha > 0) {
                    if (newDrawable != null) {
                        canvas.save();
                        if (currentMatrix != null) {
                            canvas.concat(currentMatrix);
                        }
                        newDrawable.setAlpha(alpha);
                        newDrawable.draw(canvas);
                        newDrawable.setAlpha(255);
                        canvas.restore();
                    }
                }
                fading = true;
            } else if (newDrawable != null) {
                if (currentMatrix != null) {
                    canvas.concat(currentMatrix);
                }
                newDrawable.setAlpha(255);
                newDrawable.draw(canvas);
                oldDrawable = newDrawable;
                oldMatrix = currentMatrix;
            }
        }
    }

    @Override
    public void showNextPhoto() {
        if (QZLog.isLogEnabled()) {
            QZLog.info("CoverMovingView", 2, "onCoverSwitch, thread:" + Thread.currentThread().getName());
        }
        // Nothing loads while paused or before initPhotos has set a valid index.
        if (!paused && !(photoList == null || nextPhotoIndex < 0 || nextPhotoIndex >= photoList.size())) {
            // Each photo entry is a Map whose Integer key 1 holds the string passed to
            // LoadPhotoState; this view receives the result through onPhotoLoaded.
            loadPhoto(new LoadPhotoState(this, (String) ((Map) photoList.get(nextPhotoIndex)).get(Integer.valueOf(1)), 0, this));
            // Round robin: with 3 photos the index goes 1, 2, 0, 1.
            nextPhotoIndex = (nextPhotoIndex + 1) % photoList.size();
        }
    }

    public boolean initPhotos(ArrayList photoList) {
        if (photoList == null) {
            return false;
        }
        if (QZLog.isLogEnabled()) {
            QZLog.info("CoverMovingView", 2, "init, photo size:" + photoList.size());
        }
        if (photoList.size() < 1) {
            return false;
        }
        // Only the first 8 photos are kept on Wi-Fi and 3 otherwise, as a copy, so later changes
        // to the caller's list do not reach it.
        List _photoList = new ArrayList(photoList.subList(0, Math.min(photoList.size(), NetworkState.isWifiConnected() ? 8 : 3)));
        // Only the kept prefix is compared, entry by entry on key 1, so a change beyond the cap,
        // or an equal list, returns false and leaves the current show running.
        if (this.photoList != null && _photoList.size() == this.photoList.size()) {
            boolean changed = false;
            for (int i = 0; i < _photoList.size(); i++) {
                if (!android.text.TextUtils.equals((String) ((Map) _photoList.get(i)).get(Integer.valueOf(1)), (String) ((Map) this.photoList.get(i)).get(Integer.valueOf(1)))) {
                    changed = true;
                    break;
                }
            }
            if (!changed) {
                if (QZLog.isLogEnabled()) {
                    QZLog.debug("CoverMovingView", 2, "photo has not changed");
                }
                return false;
            }
        }
        // A fresh scroller with linear timing, new matrices, a time-seeded Random and direction 0
        // restart the motion from the starting corner.
        this.scroller = new Scroller(context, new LinearInterpolator());
        currentMatrix = new Matrix();
        oldMatrix = new Matrix();
        random = new Random(System.currentTimeMillis());
        // The first photo fades in over this solid color drawable.
        oldDrawable = new ColorDrawable(-16777216);
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        direction = 0;
        this.photoList = _photoList;
        // Auto switching is on only when there is a second photo to switch to.
        if (this.photoList.size() > 1) {
            this.nextPhotoIndex = 1;
            setAutoSwitchEnabled(true);
        } else {
            setAutoSwitchEnabled(false);
        }
        // A square 1.3 screen widths wide: at width 1080 the side is 1404 and each offset is (int)
        // 280.8 = 280.
        int maxWidth = (int) (((double) BaseConfig.getScreenWidth()) * 1.3d);
        displayRect = new Rect(0, 0, maxWidth, maxWidth);
        offsetX = (int) (maxWidth * 0.2);
        offsetY = (int) (maxWidth * 0.2);
        // Photo 0 loads here; showNextPhoto continues from index 1.
        loadPhoto(new LoadPhotoState(this, (String) ((Map) this.photoList.get(0)).get(Integer.valueOf(1)), 0, this));
        return true;
    }

    @Override
    public void onPhotoLoaded(LoadPhotoState state, Drawable drawable) {
        if (QZLog.isLogEnabled()) {
            QZLog.info("CoverMovingView", 2, "onLoadSuccess, thread:" + Thread.currentThread().getName());
        }
        // The fade is reset on every load, so a photo arriving mid-fade restarts the 1500 ms fade
        // from zero alpha with the new drawable.
        newDrawable = drawable;
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        }
        fadeAnimation.reset();
        fadeAnimation.setDuration(1500);
        fadeAnimation.setStartTime(-1);
        scheduleRefresh();
    }

    private synchronized void scheduleRefresh() {
        // Synchronized on the view; each call posts a new task, whether called on resume, after a
        // load or from an idle draw.
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new CoverRefreshTask(this));
    }

    // Randomly picks the next corner/edge to move towards and returns the translation for it
    private Point pickStartPoint(int width, int height) {
        // The new direction always differs from the current one, each of the other three with
        // equal chance. The point is the step between corners placed at 0:(0,0), 1:(0,-h),
        // 2:(-w,0), 3:(-w,-h); from direction 0, turn 1 gives direction 3 and (-w,-h). Summed
        // steps from corner 0, with the same sizes, always land on one of these corners.
        int turn = random.nextInt(3);
        Point startPoint = new Point();
        switch (direction) {
            case 0:
                if (turn != 0) {
                    if (turn != 1) {
                        if (turn == 2) {
                            direction = 1;
                            startPoint.x = 0;
                            startPoint.y = -height;
                            break;
                        }
                    }
                    direction = 3;
                    startPoint.x = -width;
                    startPoint.y = -height;
                    break;
                }
                direction = 2;
                startPoint.x = -width;
                startPoint.y = 0;
                break;
            case 1:
                if (turn != 0) {
                    if (turn != 1) {
                        if (turn == 2) {
                            direction = 3;
                            startPoint.x = -width;
                            startPoint.y = 0;
                            break;
                        }
                    }
                    direction = 2;
                    startPoint.x = -width;
                    startPoint.y = height;
                    break;
                }
                direction = 0;
                startPoint.x = 0;
                startPoint.y = height;
                break;
            case 2:
                if (turn != 0) {
                    if (turn != 1) {
                        if (turn == 2) {
                            direction = 0;
                            startPoint.x = width;
                            startPoint.y = 0;
                            break;
                        }
                    }
                    direction = 1;
                    startPoint.x = width;
                    startPoint.y = -height;
                    break;
                }
                direction = 3;
                startPoint.x = 0;
                startPoint.y = -height;
                break;
            case 3:
                if (turn != 0) {
                    if (turn != 1) {
                        if (turn == 2) {
                            direction = 2;
                            startPoint.x = 0;
                            startPoint.y = height;
                            break;
                        }
                    }
                    direction = 0;
                    startPoint.x = width;
                    startPoint.y = height;
                    break;
                }
                direction = 1;
                startPoint.x = width;
                startPoint.y = 0;
                break;
        }
        return startPoint;
    }

    private Matrix computeFitMatrix(Drawable drawable, Rect displayRect) {
        Matrix matrix = new Matrix();
        // Null input yields the identity matrix.
        if (!(drawable == null || displayRect == null)) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int displayWidth = displayRect.width();
            int displayHeight = displayRect.height();
            // Bounds are the intrinsic size; the matrix alone does the scaling.
            drawable.setBounds(0, 0, width, height);
            float scale = 0.0f;
            float offsetX = 0.0f;
            float offsetY = 0.0f;
            // Cross-multiplying compares aspect ratios without division. A wider picture is scaled
            // to the display height and centered across: 2000x1000 into 1404x1404 gives scale
            // 1.404, width 2808 and offsetX -702. Otherwise the width fits and Y is centered.
            if (width * displayHeight > displayWidth * height) {
                scale = ((float) displayHeight) / ((float) height);
                offsetX = 0.5f * (((float) displayWidth) - (((float) width) * scale));
            } else {
                scale = ((float) displayWidth) / ((float) width);
                offsetY = 0.5f * (((float) displayHeight) - (((float) height) * scale));
            }
            matrix.setScale(scale, scale);
            // Adding 0.5 and truncating rounds positive offsets to the nearest pixel; negative
            // ones move toward zero.
            matrix.postTranslate((float) ((int) (offsetX + 0.5f)), (float) ((int) (offsetY + 0.5f)));
        }
        return matrix;
    }
}
