/*
 * Routes the floating player's video events to its listeners. It installs a WindowPlayVideoCover
 * as a full-size child and measures every child at exactly the size the window gives it. Each
 * touch goes first to a lazily built GestureDetector, whose single tap calls notifyClicked, and
 * then to the touch listener. Size changes with positive width and height are posted through
 * SizeNotifier, so notifySize runs later on the view's message queue.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The video view of the floating window player: it fills its window, tells its listeners the
 * video's size (the window takes the video's shape), touches (the window is dragged by them) and
 * taps.
 */
public class WindowPlayVideo extends BaseVideo {

    /** The video's size became known or changed. */
    public interface OnVideoSizeChangeListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    /** A tap on the video. */
    public interface VideoClickedListener {
        void onVideoClicked();
    }

    /** Every touch on the video; true when the listener used it. */
    public interface OnVideoTouchedListener {
        boolean onVideoTouched(MotionEvent event);
    }

    /**
     * Each listener slot holds one listener: its setter replaces it, and null turns that callback
     * off.
     */
    private OnVideoSizeChangeListener onVideoSizeChangeListener;
    private VideoClickedListener videoClickedListener;
    private OnVideoTouchedListener onVideoTouchedListener;
    /**
     * Built by the first onTouchEvent and kept, so the down and up events of one gesture reach the
     * same detector.
     */
    private GestureDetector tapDetector;

    public WindowPlayVideo(Context context) {
        super(context);
        this.logTag = "WindowPlayVideo";
    }

    public WindowPlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.logTag = "WindowPlayVideo";
    }

    @Override
    protected void createCover(Context context) {
        // getVideoCover casts coverView back to WindowPlayVideoCover, which relies on this
        // override having created it.
        this.coverView = new WindowPlayVideoCover(context, this);
        addView(this.coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public WindowPlayVideoCover getVideoCover() {
        return (WindowPlayVideoCover) this.coverView;
    }

    public void setOnVideoSizeChangeListener(OnVideoSizeChangeListener listener) {
        this.onVideoSizeChangeListener = listener;
    }

    public void setVideoClickedListener(VideoClickedListener listener) {
        this.videoClickedListener = listener;
    }

    public void setOnVideoTouchedListener(OnVideoTouchedListener listener) {
        this.onVideoTouchedListener = listener;
    }

    @Override
    public void setVideoSize(int width, int height) {
        super.setVideoSize(width, height);
        // The base view gets every size, but zero or negative widths or heights never reach the
        // listener.
        if (this.onVideoSizeChangeListener != null && width > 0 && height > 0) {
            // The width and height are copied into the SizeNotifier, so a later call cannot change
            // what this one reports.
            post(new SizeNotifier(this, width, height));
        }
    }

    /** The window is sized by its manager: the video view takes all of it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, an EXACTLY or AT_MOST spec of 320 gives 320, and an UNSPECIFIED
        // spec gives 0.
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The cover and any other child are made exactly this size, whatever their own layout
        // params ask for.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(exactWidth, exactHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.tapDetector == null) {
            this.tapDetector = new GestureDetector(getContext(), new TapListener(this));
        }
        // The detector sees every event before the touch listener, so a tap is still found when
        // that listener consumes the drag.
        this.tapDetector.onTouchEvent(event);
        // The listener is called only when one is set.
        boolean used = this.onVideoTouchedListener != null && this.onVideoTouchedListener.onVideoTouched(event);
        // With a click listener set, the view claims the gesture even when nothing else used it,
        // so the later up event still arrives and a tap can fire.
        return used || super.onTouchEvent(event) || this.videoClickedListener != null;
    }

    void notifyClicked() {
        if (this.videoClickedListener != null) {
            this.videoClickedListener.onVideoClicked();
        }
    }

    void notifySize(int width, int height) {
        if (this.onVideoSizeChangeListener != null) {
            this.onVideoSizeChangeListener.onVideoSizeChanged(width, height);
        }
    }

    static class TapListener extends GestureDetector.SimpleOnGestureListener {
        private final WindowPlayVideo video;

        TapListener(WindowPlayVideo video) {
            this.video = video;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Its result is not used, since onTouchEvent ignores what the detector returns.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Fires on the up event of each single tap, without waiting to rule out a double tap.
            this.video.notifyClicked();
            return true;
        }
    }

    /** Tells the size listener on the UI thread (the manager reports sizes from its thread). */
    static class SizeNotifier implements Runnable {
        private final WindowPlayVideo video;
        private final int width;
        private final int height;

        SizeNotifier(WindowPlayVideo video, int width, int height) {
            this.video = video;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            // The listener is read when this runs, so one removed after posting is not told.
            this.video.notifySize(this.width, this.height);
        }
    }
}
