/*
 * Shows a GifStreamImage by replacing its bitmap each time the stream reports a frame. A
 * WeakCallback registered with the stream posts each frame to a main-looper handler, which sets it
 * on the drawable if that drawable is still reachable. Registration follows visibility; hiding,
 * stop, recycle and finalize remove it, and all but hiding also drop queued frames.
 */
package com.tencent.component.media.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.image.GifStreamImage;
import com.tencent.component.media.utils.BaseHandler;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class GifStreamImageDrawable extends LightweightBitmapDrawable {
    private final GifStreamImage gifImage;
    private WeakCallback weakCallback;

    public GifStreamImageDrawable(GifStreamImage image) {
        this(null, image);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public GifStreamImageDrawable(Resources res, GifStreamImage image) {
        // Starts with no bitmap, sized by the stream image's width and height.
        super(res, null, image.getWidth(), image.getHeight());
        this.weakCallback = new WeakCallback(this);
        this.gifImage = image;

        // Registers only if already visible; otherwise the first change to visible does it.
        if (isVisible())
            this.gifImage.addCallback(this.weakCallback);
    }

    public void replaceCallback(WeakCallback callback) {
        // The old callback is unregistered and its queued frames dropped before the new one, which
        // may be null, takes over.
        if (this.weakCallback != null) {
            this.gifImage.removeCallback(this.weakCallback);
            weakCallback.cancelPending();
        }
        this.weakCallback = callback;
        if (isVisible() && this.weakCallback != null)
            this.gifImage.addCallback(this.weakCallback);
    }

    public void finalize() throws Throwable {
        super.finalize();
        // Unregisters so the stream stops posting frames meant for this drawable.
        if (this.weakCallback != null) {
            this.gifImage.removeCallback(this.weakCallback);
            weakCallback.cancelPending();
        }
    }

    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        // Acts only on an actual change, so repeating the same visibility does not add or remove
        // the callback again.
        if (changed && this.weakCallback != null) {
            if (visible)
                this.gifImage.addCallback(this.weakCallback);
            else
                this.gifImage.removeCallback(this.weakCallback);
        }
        return changed;
    }

    /**
     * Stops showing new frames: the callback is taken off the stream and frames already queued
     * are dropped. setVisible(true) (after a hide) or replaceCallback starts them again.
     */
    public void stop() {
        if (this.weakCallback != null) {
            this.gifImage.removeCallback(this.weakCallback);
            this.weakCallback.cancelPending();
        }
    }

    public void play() {
        if (this.weakCallback != null && isVisible()) {
            // Re-registers the callback rather than adding it on top of an existing registration.
            this.gifImage.removeCallback(this.weakCallback);
            this.gifImage.addCallback(this.weakCallback);
        }
    }

    /** Stops taking frames and frees the stream image behind this drawable. */
    public void recycle() {
        if (this.weakCallback != null) {
            this.gifImage.removeCallback(this.weakCallback);
            this.weakCallback.cancelPending();
        }
        // Called only after the callback is removed and its queued frames dropped.
        this.gifImage.recycle();
    }

    public int getFrameCount() {
        return (this.gifImage != null) ? this.gifImage.getByteCount() : 0;
    }

    public static class WeakCallback implements Handler.Callback, GifStreamImage.Callback {
        public static final int MSG_UPDATE_FRAME = 0;
        private final BaseHandler handler;
        /**
         * Weak, so a posted frame does not keep the drawable from being collected.
         */
        private final WeakReference drawableRef;

        public WeakCallback(GifStreamImageDrawable drawable) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // Whatever thread onBitmapReady runs on, frames are applied on the main looper.
            this.handler = new BaseHandler(Looper.getMainLooper(), this);
            this.drawableRef = ((drawable != null) ? new WeakReference(drawable) : null);
        }

        public void cancelPending() {
            this.handler.removeMessages(MSG_UPDATE_FRAME);
        }

        @Override
        public void onBitmapReady(Bitmap frame) {
            // The frame bitmap rides in obj for handleMessage.
            Message msg = this.handler.obtainMessage(MSG_UPDATE_FRAME, frame);
            this.handler.sendMessage(msg);
        }

        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_UPDATE_FRAME:
                GifStreamImageDrawable drawable = getDrawable();
                Bitmap frame = (Bitmap) msg.obj;
                // Drops the frame if the drawable was collected or the bitmap is null or recycled.
                if ((drawable != null) && (frame != null) && (!frame.isRecycled())) {
                    // 160 is the baseline density, DisplayMetrics.DENSITY_DEFAULT.
                    frame.setDensity(160);
                    drawable.setBitmap(frame);
                }
            }
            // Returning true marks every message handled, so the Handler does not process it
            // further.
            return true;
        }

        public GifStreamImageDrawable getDrawable() {
            return (this.drawableRef != null) ? (GifStreamImageDrawable) this.drawableRef.get() : null;
        }
    }
}
