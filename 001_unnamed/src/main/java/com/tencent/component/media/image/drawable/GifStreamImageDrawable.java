package com.tencent.component.media.image.drawable;

import android.content.res.Resources;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.image.GifStreamImage;

import mqq.app.MobileQQ;

/**
 * Shows frames pushed by a GifStreamImage and stays registered for them only while visible.
 */
public class GifStreamImageDrawable extends LightweightBitmapDrawable {
    private final GifStreamImage gifImage;
    private GifStreamImageDrawable$WeakCallback weakCallback;

    public GifStreamImageDrawable(GifStreamImage image) {
        this(null, image);
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    public GifStreamImageDrawable(Resources res, GifStreamImage image) {
        // Starts with no bitmap, sized from the image's width and height.
        super(res, null, image.getWidth(), image.getHeight());
        this.weakCallback = new GifStreamImageDrawable$WeakCallback(this);
        this.gifImage = image;

        // Registration follows visibility: added here if already visible, then toggled in
        // setVisible.
        if (isVisible())
            this.gifImage.addCallback(this.weakCallback);
    }

    /**
     * The old callback is unregistered and its queued frames dropped before the swap. The new one
     * is added only while visible.
     */
    public void replaceCallback(GifStreamImageDrawable$WeakCallback callback) {
        if (this.weakCallback != null) {
            this.gifImage.removeCallback(this.weakCallback);
            weakCallback.cancelPending();
        }
        this.weakCallback = callback;
        if (isVisible())
            this.gifImage.addCallback(this.weakCallback);
    }

    public void finalize() throws Throwable {
        super.finalize();
        this.gifImage.removeCallback(this.weakCallback);
        weakCallback.cancelPending();
    }

    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        // Adds or removes the callback only on an actual visibility change, so repeated calls
        // don't register twice.
        if (changed) {
            if (visible)
                this.gifImage.addCallback(this.weakCallback);
            else
                this.gifImage.removeCallback(this.weakCallback);
        }
        return changed;
    }

    public void play() {
        this.gifImage.recycle();
    }

    public int getFrameCount() {
        return (this.gifImage != null) ? this.gifImage.getByteCount() : 0;
    }
}
