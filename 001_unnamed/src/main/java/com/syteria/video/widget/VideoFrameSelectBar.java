/*
 * Shows a strip of video frames with a draggable selection range drawn over it, plus a centred
 * label giving the selected length in seconds. setup(duration) must run first: it picks how many
 * milliseconds one unit of width stands for, sizes the units from the screen width, and builds a
 * RangeProcessor and a FramesProcessor. Until then the view measures 0x0, draws nothing and
 * refuses touches. Touches go to whichever processor the down event hit. The processors report
 * back through onRangeChanged or onFramesMoved, which convert pixels to milliseconds, keep the
 * other processor in step and pass the new start and end to the clip listener.
 */
package com.syteria.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ViewUtils;

import mqq.app.MobileQQ;

public class VideoFrameSelectBar extends View implements FrameParent, FramesProcessor.OnMoveListener, RangeProcessor.OnRangeChangeListener {
    public static final int DEFAULT_FRAME_INTERVAL = 2000;
    public static final int SEGMENT_COUNT = 6;
    private static final String TAG = "VideoFrameSelectBar";
    private static final int SPACING = ViewUtils.dpToPx(13.0f);
    /**
     * Pixels reserved above the strip for the label; onDraw draws the text at baseline 50 and
     * shifts the strip down by this plus SPACING.
     */
    private static final int TOP_OFFSET = 50;
    private FramesProcessor framesProcessor;
    private boolean framesTouched;
    /**
     * Milliseconds that one unitWidth of pixels stands for; setup replaces the default.
     */
    private int timeScale = 3000;
    private RangeProcessor rangeProcessor;
    private boolean rangeTouched;
    private float downX;
    private float downY;
    private VideoFrameSelectBar.OnFramesClipChangeListener clipChangeListener;
    private float unitWidth;
    private float maxWidth;
    /**
     * These three are in milliseconds: the selection starts at dragOffset + startOffset and ends
     * selectedDuration later.
     */
    private float dragOffset = 0.0f;
    private float startOffset = 0.0f;
    private float selectedDuration = 0.0f;
    private Paint paint = new Paint();
    private String durationText = "";
    private float textWidth;
    /**
     * Horizontal distance a move must exceed before a touch that has not yet started a drag
     * becomes one.
     */
    private int touchSlop;
    private boolean dragging;
    private boolean initialized = false;

    public VideoFrameSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Example: duration 30000 gives timeScale 5000, and a 1080-pixel screen gives unitWidth 1080 *
     * 0.925 / 6 = 166.5. Any duration under 12000 uses 2000 ms per unit.
     */
    public void setup(int duration) {
        if (duration < 12000) {
            this.timeScale = 2000;
        } else {
            this.timeScale = duration / 6;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.unitWidth = (screenWidth * 0.925f) / 6.0f;
        this.maxWidth = this.unitWidth;
        // Both processors get the unit count duration / timeScale rounded up: 8000 ms gives 4,
        // 30000 ms gives 6, and 12001 ms (timeScale 2000) gives 7.
        this.rangeProcessor = new RangeProcessor(this, this.unitWidth, this.maxWidth, (int) Math.ceil((1.0f * duration) / this.timeScale), this.timeScale, screenWidth, duration);
        this.rangeProcessor.setOnRangeChangeListener(this);
        // The label shows the initial range width before any touch.
        float selection = pixelsToMs(this.rangeProcessor.getRangeWidth());
        this.selectedDuration = selection;
        updateLabel();
        // The frames processor starts at the range's start X, so both begin aligned.
        this.framesProcessor = new FramesProcessor(this, duration, (int) Math.ceil((1.0f * duration) / this.timeScale), this.unitWidth, this.maxWidth, screenWidth, this.rangeProcessor.getStartX(), this.timeScale);
        this.framesProcessor.setOnMoveListener(this);
        this.paint.setAntiAlias(true);
        this.initialized = true;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.rangeProcessor == null || this.framesProcessor == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Height is the bar plus the label area and spacing; the width is whatever the parent
        // offers.
        int height = (int) (this.rangeProcessor.getBarHeight() + TOP_OFFSET + SPACING);
        setMeasuredDimension(width, height);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        if (this.rangeProcessor == null || this.framesProcessor == null) {
            return;
        }
        this.paint.setTextSize(40.0f);
        this.paint.setColor(-1);
        // Centred on the screen width, not the view width, at baseline 50.
        float x = (ViewUtils.getScreenWidth() - this.textWidth) / 2.0f;
        canvas.drawText(this.durationText, x, 50.0f, this.paint);
        // Frames and then range are drawn in strip coordinates, with the range on top; the second
        // translate undoes the first.
        canvas.translate(0.0f, SPACING + TOP_OFFSET);
        if (this.framesProcessor != null) {
            this.framesProcessor.draw(canvas);
        }
        if (this.rangeProcessor != null) {
            this.rangeProcessor.draw(canvas);
        }
        canvas.translate(0.0f, (-SPACING) - 50);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || this.rangeProcessor == null || this.framesProcessor == null) {
            return false;
        }
        // Masked action codes are MotionEvent's DOWN (0), UP (1), MOVE (2) and CANCEL (3).
        int action = event.getAction() & 255;
        switch (action) {
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                // The hit test uses bar coordinates, so the label height and spacing are subtracted.
                // A down on the strip that misses the range drags the frames; one above the strip
                // falls through to super.
                this.rangeTouched = this.rangeProcessor.hitTest(this.downX, this.downY - TOP_OFFSET - SPACING);
                this.framesTouched = !this.rangeTouched && this.downY >= TOP_OFFSET + SPACING;
                if (!this.framesTouched && !this.rangeTouched) {
                    return super.onTouchEvent(event);
                }
                // Claims the gesture at once so a parent such as a scroller does not take the
                // drag.
                setPressed(true);
                invalidate();
                startDragging();
                forwardTouch(event);
                disallowParentIntercept();
                break;
            case 1:
                // During a drag the up event is forwarded before the drag ends, so the processor
                // sees it as the end of the drag.
                if (isDragging()) {
                    forwardTouch(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // A tap with no drag still goes through the same start, forward and stop
                    // sequence.
                    startDragging();
                    forwardTouch(event);
                    stopDragging();
                }
                invalidate();
                break;
            case 2:
                // Moves are forwarded only during a drag; otherwise a horizontal move past
                // touchSlop starts one.
                if (isDragging()) {
                    forwardTouch(event);
                    break;
                } else if (Math.abs(event.getX() - this.downX) > this.touchSlop) {
                    setPressed(true);
                    invalidate();
                    startDragging();
                    forwardTouch(event);
                    disallowParentIntercept();
                    break;
                }
                break;
            case 3:
                // On cancel the drag ends before the event is forwarded, which is the reverse of
                // the up case.
                if (isDragging()) {
                    stopDragging();
                    forwardTouch(event);
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // True only when the down event hit the range or the strip; the flags hold from that down
        // event until the next one.
        return this.framesTouched || this.rangeTouched;
    }

    private final void forwardTouch(MotionEvent event) {
        // Only one processor gets events, and the range takes priority, matching the hit test on
        // down.
        if (this.rangeTouched) {
            this.rangeProcessor.handleTouch(event);
        } else if (this.framesTouched) {
            this.framesProcessor.handleTouch(event);
        }
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    void startDragging() {
        this.dragging = true;
    }

    boolean isDragging() {
        return this.dragging;
    }

    void stopDragging() {
        this.dragging = false;
    }

    @Override // android.view.View
    public void postInvalidate() {
        super.postInvalidate();
    }

    @Override
    public void onRangeChanged(float lx, float rx) {
        // Left edge relative to the range's start: with unitWidth 166.5 and timeScale 5000, an
        // edge 83.25 px right of start gives startOffset 2500 ms.
        int offsetPx = (int) (lx - this.rangeProcessor.getStartX());
        this.startOffset = pixelsToMs(offsetPx);
        this.selectedDuration = pixelsToMs(rx - lx);
        updateLabel();
        // Moves the frames' edges to match the range in pixels.
        this.framesProcessor.setStartX((int) lx);
        this.framesProcessor.setEndX((int) rx);
        invalidate();
        if (this.clipChangeListener != null) {
            this.clipChangeListener.onFramesClipChange((int) getSelectionStart(), (int) getSelectionEnd());
        }
    }

    @Override
    public void onFramesMoved(float moved, float lx, float rx) {
        // Dragging the frames 166.5 px at the scale above gives dragOffset 5000 ms, and the range
        // is moved to the edges the frames report.
        this.dragOffset = pixelsToMs(moved);
        updateLabel();
        if (this.rangeProcessor != null) {
            this.rangeProcessor.setRange(lx, rx);
        }
        if (this.clipChangeListener != null) {
            this.clipChangeListener.onFramesClipChange((int) getSelectionStart(), (int) getSelectionEnd());
        }
    }

    private float pixelsToMs(float pixels) {
        // Linear scale: 333 px with unitWidth 166.5 and timeScale 5000 gives 10000 ms.
        return (pixels / this.unitWidth) * this.timeScale;
    }

    private void updateLabel() {
        // Seconds to one decimal followed by two apostrophes: 10000 ms shows as "10.0''". The
        // width is measured so onDraw can centre the text.
        this.durationText = String.format("%.1f''", Float.valueOf(this.selectedDuration / 1000.0f));
        this.textWidth = this.paint.measureText(this.durationText);
    }

    public float getSelectionStart() {
        // Example: dragOffset 5000 and startOffset 2500 give a start of 7500 and, with
        // selectedDuration 10000, an end of 17500; the listener receives both cast to int.
        return this.dragOffset + this.startOffset;
    }

    public float getSelectionEnd() {
        return this.dragOffset + this.startOffset + this.selectedDuration;
    }

    public float getUnitWidth() {
        return this.unitWidth;
    }

    public float getMaxWidth() {
        return this.maxWidth;
    }

    public boolean isLoading() {
        // True only when both processors exist and at least one of them is still loading.
        return (this.framesProcessor == null || this.rangeProcessor == null || (!this.framesProcessor.isLoading() && !this.rangeProcessor.isLoading())) ? false : true;
    }

    /**
     * The processors stay referenced after release, so only isInitialized changes for callers.
     */
    public void release() {
        if (this.rangeProcessor != null) {
            this.rangeProcessor.release();
        }
        if (this.framesProcessor != null) {
            this.framesProcessor.release();
        }
        this.initialized = false;
    }

    /**
     * Unlike release, the range processor is recycled here, while the frames processor is released
     * in both cases.
     */
    public void recycle() {
        if (this.rangeProcessor != null) {
            this.rangeProcessor.recycle();
        }
        if (this.framesProcessor != null) {
            this.framesProcessor.release();
        }
        this.initialized = false;
    }

    public void setOnFramesClipChangeListener(VideoFrameSelectBar.OnFramesClipChangeListener listener) {
        this.clipChangeListener = listener;
    }

    /** Told when the selected part of the video changes: its start and end (ms). */
    public interface OnFramesClipChangeListener {
        void onFramesClipChange(int startMs, int endMs);
    }
}
