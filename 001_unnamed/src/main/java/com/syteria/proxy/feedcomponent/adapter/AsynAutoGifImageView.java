/*
 * Extends AsyncImageView so that an auto-playing GIF, driven by AutoGifDrawable, can be drawn over
 * the usual image. setAsynGifImage loads the GIF with this view's load options. While a GIF exists
 * and draws, onDraw shows it; otherwise onDraw falls back to the static image. Playback is allowed
 * only through the callback that isActive asks. clearGif recycles the drawable.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.syteria.component.media.image.ImageOption;
import com.syteria.config.BaseConfig;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;

public class AsynAutoGifImageView extends AsyncImageView implements AutoGifDrawable.AutoGifCallback {

    private final static String TAG = "AsynAutoGifImageView";
    String gifUrl = null;
    private AutoGifDrawable gifDrawable;
    private AsynAutoGifImageView.AsynAutoGifImageViewCallback visibilityCallback;
    /**
     * 75 units scaled by screen density form the top edge of the band in which a GIF may resume.
     */
    static int maxVisibleHeight = (int) (75 * ViewUtils.getDensity());

    public void setAsynGifImage(String url, AsynAutoGifImageView.AsynAutoGifImageViewCallback callback) {
        if (url == null) {
            clearGif();
            return;
        }
        // The same URL with a live drawable is a no-op, so the GIF is not restarted.
        if (gifUrl != null && gifUrl.equals(url) && gifDrawable != null) {
            return;
        }
        // The previous drawable is recycled before a fresh one is obtained, and its callback is
        // dropped.
        clearGif();
        gifUrl = url;
        visibilityCallback = callback;
        gifDrawable = AutoGifDrawable.obtain();
        com.tencent.component.media.image.ImageLoader.Options option = this.getLoadOptions();
        gifDrawable.start(gifUrl, option, getContext(), this);
    }

    public AsynAutoGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AsynAutoGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsynAutoGifImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gifDrawable == null || !gifDrawable.draw(canvas, getWidth(), getHeight())) {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean isActive() {
        if (visibilityCallback != null) {
            return visibilityCallback.isGifAllowed();
        }
        // Without a callback, the GIF is never reported active.
        return false;
    }

    @Override
    public void onGifEnd() {
        invalidate();
    }

    public void clearGif() {
        if (gifDrawable != null) {
            gifDrawable.recycle();
            gifDrawable = null;
            // The callback is cleared only when a drawable existed.
            visibilityCallback = null;
        }
    }

    public void resumeGifIfVisible() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int height = getHeight();
        // resume only while at least half of the view lies inside the visible range
        boolean visible = maxVisibleHeight - location[1] < height / 2;
        // Example: height 200 and top at y=100 with a band edge of 150 give 150-100 = 50 < 100.
        // The bottom test also needs screen height minus 100 to exceed 100.
        visible = visible && BaseConfig.getScreenHeight() - location[1] > height / 2;
        if (gifDrawable != null && visible) {
            gifDrawable.show();
        }
    }


    public interface AsynAutoGifImageViewCallback {
        public boolean isGifAllowed();
    }
}
