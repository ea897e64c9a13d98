/*
 * Draws a horizontal recording progress bar: a background, one filled block per finished segment,
 * an optional highlight over the last segment, the live span while recording, a marker at the
 * minimum time and a cursor at the current progress. Segment boundaries are kept in segmentMarks
 * as progress values. onRecordStop appends a mark, and undo removes the last one once
 * markLastSegment has selected it. A java.util.Timer runs a ProgressTimerTask built with this bar
 * at a fixed rate, and each state change repaints through postInvalidate. setMax must get positive
 * values before progress can move past 0, because progress is kept within 0..maxProgress.
 */
package com.syteria.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ViewUtils;

import java.util.ArrayList;
import java.util.Timer;

import mqq.app.MobileQQ;

import unnamed.ProgressTimerTask;

public class TCProgressBar extends View {
    public static final int ACCENT_COLOR = -15000805;
    public static final int BACKGROUND_COLOR = -13619152;
    /**
     * Pixel sizes computed once from dp in the static block below: the gap left at the right end
     * of each finished segment, and the width of the cursor.
     */
    public static final int CURSOR_WIDTH;
    public static final int DIVIDER_WIDTH;
    public static final int HIGHLIGHT_COLOR = -899527;
    public static final int MARKER_COLOR = -15000805;
    public static final int PROGRESS_COLOR = -15158035;
    public static final String TAG = "TCProgressBar";
    private Paint paint;
    private RectF rect;
    private Timer timer;
    private boolean cursorVisible;
    /**
     * Volatile, so writes are visible across threads, including the Timer's own thread that runs
     * the scheduled task.
     */
    private volatile boolean recording = false;
    private volatile boolean lastSegmentSelected;
    /**
     * Upper bound for progress and for every mark. It stays 0 until setMax gets positive
     * arguments, and while it is 0 only progress 0 passes isValidProgress.
     */
    private int maxProgress = 0;
    /**
     * Progress values at segment boundaries, in the order they were added. The list starts with 0
     * and never drops below one element: reset re-adds 0, and undo removes only when two or more
     * remain. So segment i spans marks i-1 to i, and the last element is where the next segment
     * begins.
     */
    private ArrayList segmentMarks = new ArrayList();
    private int minTime = 0;
    private int progress = 0;
    /**
     * Period in milliseconds between runs of the timer task; the first run is immediate.
     */
    private int timerPeriod = 500;
    /** Segments deleted (undone) since the owner last took the count. */
    private int deleteCount = 0;
    /** Told after each delete of the last segment. */
    public DelEvent delEvent;

    /** What the owner of the bar is told when the last segment is deleted. */
    public interface DelEvent {
        void onDelete(boolean isOk);
    }

    static {
        DIVIDER_WIDTH = ViewUtils.dpToPx(2.0f);
        CURSOR_WIDTH = ViewUtils.dpToPx(6.0f);
    }

    // Accessors used by the timer task to blink the cursor.
    public static boolean isCursorVisible(TCProgressBar bar) {
        return bar.cursorVisible;
    }

    public static boolean setCursorVisible(TCProgressBar bar, boolean cursorVisible) {
        bar.cursorVisible = cursorVisible;
        return cursorVisible;
    }

    public TCProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.rect = new RectF();
        this.paint = new Paint();
        this.lastSegmentSelected = false;
        this.segmentMarks.add(0);
    }

    /**
     * Only the boundaries go back to the single start mark; progress, the highlight and
     * deleteCount are left alone (setStatus(STATUS_EMPTY) clears those too).
     */
    public void reset() {
        this.segmentMarks.clear();
        this.segmentMarks.add(0);
    }

    public void stop() {
        stopTimer();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        if (isInEditMode() || this.segmentMarks == null) {
            return;
        }
        int width = getWidth();
        float height = getHeight();
        this.rect.top = 0.0f;
        this.rect.bottom = height;
        this.rect.left = 0.0f;
        this.rect.right = width;
        int size = this.segmentMarks.size();
        this.paint.setColor(BACKGROUND_COLOR);
        canvas.drawRect(this.rect, this.paint);
        // Each finished segment ends DIVIDER_WIDTH short of the next mark, so a strip of
        // background separates neighbours; a segment narrower than the gap still gets 1 pixel.
        for (int i = 1; i < size; i++) {
            int startX = progressToX(((Integer) this.segmentMarks.get(i - 1)).intValue());
            int endX = progressToX(((Integer) this.segmentMarks.get(i)).intValue());
            this.rect.left = startX;
            this.rect.right = endX - DIVIDER_WIDTH;
            if (this.rect.right < this.rect.left) {
                this.rect.right = this.rect.left + 1.0f;
            }
            this.paint.setColor(PROGRESS_COLOR);
            canvas.drawRect(this.rect, this.paint);
        }
        // Overdraws the whole last finished segment, its gap included, so the selected segment
        // stands out before undo.
        if (this.lastSegmentSelected && size >= 2) {
            this.rect.left = progressToX(((Integer) this.segmentMarks.get(size - 2)).intValue());
            this.rect.right = progressToX(((Integer) this.segmentMarks.get(size - 1)).intValue());
            this.paint.setColor(HIGHLIGHT_COLOR);
            canvas.drawRect(this.rect, this.paint);
        }
        // Live span from the last mark to the current progress; with marks [0, 3000] and progress
        // 4500 it covers 3000..4500. The list is never empty, so size - 1 is always a valid index.
        if (this.recording) {
            this.rect.left = progressToX(((Integer) this.segmentMarks.get(size - 1)).intValue());
            this.rect.right = progressToX(this.progress);
            this.paint.setColor(PROGRESS_COLOR);
            canvas.drawRect(this.rect, this.paint);
        }
        // The minimum-time marker shows only until progress passes minTime.
        if (this.progress <= this.minTime) {
            this.rect.left = progressToX(this.minTime);
            this.rect.right = this.rect.left + DIVIDER_WIDTH;
            this.paint.setColor(ACCENT_COLOR);
            canvas.drawRect(this.rect, this.paint);
        }
        this.rect.left = progressToX(this.progress);
        this.rect.right = this.rect.left + CURSOR_WIDTH;
        // While recording the cursor is always drawn; otherwise it follows cursorVisible, so it
        // can blink.
        if (this.recording) {
            this.paint.setColor(-1);
            canvas.drawRect(this.rect, this.paint);
        } else if (this.cursorVisible) {
            this.paint.setColor(-1);
            canvas.drawRect(this.rect, this.paint);
        }
    }

    private boolean isValidProgress(int i) {
        return i >= 0 && i <= this.maxProgress;
    }

    /**
     * A value at or past maxProgress maps to the full width, and an out-of-range value maps to 0.
     * While maxProgress is 0, the only valid value is 0 and it maps to the full width, so the
     * division is never reached. Example: width 1000, max 9900, progress 4950 gives 500.
     */
    private int progressToX(int i) {
        if (isValidProgress(i)) {
            return i >= this.maxProgress ? getWidth() : ((i * getWidth()) / this.maxProgress);
        }
        return 0;
    }

    /**
     * Integer division throughout: i=30, i2=10000 gives 33 * (10 * 30) = 9900, while i=25 gives 40
     * * 250 = 10000. A zero or negative argument leaves the previous maximum in place.
     */
    public void setMax(int i, int i2) {
        if (i2 <= 0 || i <= 0) {
            return;
        }
        this.maxProgress = (1000 / i) * ((i2 / 1000) * i);
    }

    /**
     * An out-of-range i is ignored. When z is true, i only has to be valid; progress jumps to
     * maxProgress and the timer stops.
     */
    public void setProgress(int i, boolean z) {
        if (isValidProgress(i)) {
            if (z) {
                this.progress = this.maxProgress;
                stopTimer();
            } else {
                this.progress = i;
            }
            postInvalidate();
        }
    }

    public void setMinTime(int i) {
        this.minTime = i;
    }

    public boolean isLastHighlighted() {
        return this.lastSegmentSelected;
    }

    public void clearHighlight() {
        this.lastSegmentSelected = false;
        postInvalidate();
    }

    /**
     * Returns -1 unless markLastSegment selected the last segment first. Progress rewinds to the
     * start of the removed segment: with marks [0, 3000, 5000], progress becomes 3000 and the
     * marks become [0, 3000]. With only the start mark nothing changes and the selection stays.
     */
    public int undo() {
        if (!this.lastSegmentSelected) {
            return -1;
        }
        if (this.segmentMarks.size() >= 2) {
            this.progress = ((Integer) this.segmentMarks.get(this.segmentMarks.size() - 2)).intValue();
            this.segmentMarks.remove(this.segmentMarks.size() - 1);
            postInvalidate();
            this.lastSegmentSelected = false;
            this.deleteCount++;
            if (this.delEvent != null) {
                this.delEvent.onDelete(true);
            }
        }
        return this.progress;
    }

    /** The recorded time the bar shows (its progress). */
    public int getCurrentTime() {
        return this.progress;
    }

    public int getDeleteCount() {
        return this.deleteCount;
    }

    public void clearDeleteCount() {
        this.deleteCount = 0;
    }

    /** A segment starts: the live span grows with the timer. */
    public void onRecordStart() {
        // Must come before recording is set, because startTimer clears recording when it creates a
        // timer.
        startTimer();
        this.recording = true;
    }

    /** The segment ends: its end becomes a mark. */
    public void onRecordStop() {
        this.recording = false;
        // The current progress becomes the end of the finished segment and the start of the next
        // one.
        addMark();
        postInvalidate();
    }

    /** Stops the timer and drops the listener. */
    public void release() {
        stopTimer();
        this.delEvent = null;
    }

    /**
     * Selecting first is required for undo; the returned progress is where the selected segment
     * ends.
     */
    public int markLastSegment() {
        this.lastSegmentSelected = true;
        postInvalidate();
        return this.progress;
    }

    /** Paused between segments: no live span is drawn, the marks stay. */
    public static final int STATUS_PAUSED = 2;
    /** Empty bar for a fresh take: marks and progress go back to zero. */
    public static final int STATUS_EMPTY = 3;
    /** Stopped: the cursor timer ends. */
    public static final int STATUS_STOPPED = 4;

    /** Puts the bar in one of the STATUS_ modes the recording states ask for. */
    public void setStatus(int status) {
        // Status values other than the three constants are ignored.
        switch (status) {
            case STATUS_PAUSED:
                this.recording = false;
                postInvalidate();
                break;
            case STATUS_EMPTY:
                this.recording = false;
                this.progress = 0;
                this.lastSegmentSelected = false;
                this.deleteCount = 0;
                reset();
                postInvalidate();
                break;
            case STATUS_STOPPED:
                stopTimer();
                break;
            default:
                break;
        }
    }

    public void setIsRecording(boolean z) {
        this.recording = z;
    }

    public void addMark() {
        this.segmentMarks.add(Integer.valueOf(this.progress));
    }

    /**
     * At most one timer runs; a second call while one exists does nothing.
     */
    public void startTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
            this.recording = false;
            this.timer.scheduleAtFixedRate(new ProgressTimerTask(this), 0L, this.timerPeriod);
        }
    }

    /**
     * Also ends any live span, since recording is cleared; a Timer cannot be reused after cancel,
     * so the field is dropped and startTimer makes a new one.
     */
    public void stopTimer() {
        if (this.timer != null) {
            this.recording = false;
            this.timer.cancel();
            this.timer = null;
        }
    }
}
