package com.syteria.video.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * The strip of video frames under the selection: one square frame per unit of time (timeScale
 * ms, unitWidth px wide), laid out from the range's start x and scrolled by dragging when the video
 * is longer than the strip. The frames are fetched in the background as they come into view; the
 * parts outside the selection are dimmed.
 */
public class FramesProcessor {

    /** One frame of the strip: its index, its time (ms) and its picture. */
    public static class Frame {
        public final int index;
        public final int timeMs;
        public Bitmap bitmap;

        public Frame(int index, int timeMs, Bitmap bitmap) {
            this.index = index;
            this.timeMs = timeMs;
            this.bitmap = bitmap;
        }

        public void recycle() {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            this.bitmap = null;
        }
    }

    /** Told when the strip was dragged: how far (px) and the selection it now shows. */
    public interface OnMoveListener {
        void onFramesMoved(float moved, float lx, float rx);
    }

    private final FrameParent parent;
    private final int frameCount;
    private final float unitWidth;
    private final int screenWidth;
    private final float originX;
    private final VideoFramesFetcher fetcher = new VideoFramesFetcher();
    private final FrameAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF rect = new RectF();
    private OnMoveListener moveListener;
    private int startX;
    private int endX;
    /** How far the strip is scrolled to the left (px, 0 or more). */
    private float scrolled;
    private float lastTouchX;

    public FramesProcessor(FrameParent parent, int duration, int frameCount, float unitWidth, float maxWidth,
            int screenWidth, float startX, int timeScale) {
        this.parent = parent;
        this.frameCount = frameCount;
        this.unitWidth = unitWidth;
        this.screenWidth = screenWidth;
        this.originX = startX;
        this.startX = (int) startX;
        this.endX = (int) (startX + Math.min(frameCount, VideoFrameSelectBar.SEGMENT_COUNT) * unitWidth);
        this.dimPaint.setColor(0x99000000);
        this.adapter = new FrameAdapter(parent);
        this.fetcher.start(timeScale, frameCount, this.adapter);
        fetchVisible();
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.moveListener = listener;
    }

    public void setStartX(int x) {
        this.startX = x;
    }

    public void setEndX(int x) {
        this.endX = x;
    }

    public void draw(Canvas canvas) {
        float left = this.originX - this.scrolled;
        for (int i = 0; i < this.frameCount; i++) {
            float x = left + i * this.unitWidth;
            if (x + this.unitWidth < 0 || x > this.screenWidth) {
                continue;
            }
            this.rect.set(x, 0, x + this.unitWidth, this.unitWidth);
            Frame frame = this.adapter.getFrame(i);
            if (frame != null && frame.bitmap != null && !frame.bitmap.isRecycled()) {
                canvas.drawBitmap(frame.bitmap, null, this.rect, this.paint);
            } else {
                this.paint.setColor(0xFF333333);
                canvas.drawRect(this.rect, this.paint);
            }
        }
        canvas.drawRect(0, 0, this.startX, this.unitWidth, this.dimPaint);
        canvas.drawRect(this.endX, 0, this.screenWidth, this.unitWidth, this.dimPaint);
    }

    /** Drags the strip (when it is longer than the screen shows). */
    public void handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float maxScroll = Math.max(0, this.frameCount * this.unitWidth - (this.screenWidth - 2 * this.originX));
                float next = Math.max(0, Math.min(maxScroll, this.scrolled + this.lastTouchX - event.getX()));
                this.lastTouchX = event.getX();
                if (next != this.scrolled) {
                    this.scrolled = next;
                    fetchVisible();
                    if (this.moveListener != null) {
                        this.moveListener.onFramesMoved(this.scrolled, this.startX, this.endX);
                    }
                    this.parent.postInvalidate();
                }
                break;
            default:
                break;
        }
    }

    /** Some frame in view is not loaded yet. */
    public boolean isLoading() {
        int[] range = visibleRange();
        for (int i = range[0]; i < range[1]; i++) {
            if (!this.adapter.hasFrame(i)) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        this.fetcher.stop();
        this.adapter.clear();
    }

    private void fetchVisible() {
        int[] range = visibleRange();
        this.fetcher.fetchFramesByRange(range[0], range[1]);
    }

    private int[] visibleRange() {
        int first = (int) Math.max(0, Math.floor((this.scrolled - this.originX) / this.unitWidth));
        int last = (int) Math.min(this.frameCount, Math.ceil((this.scrolled + this.screenWidth - this.originX) / this.unitWidth));
        return new int[] {first, Math.max(first, last)};
    }
}
