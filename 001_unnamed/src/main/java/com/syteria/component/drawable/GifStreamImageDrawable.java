/*
 * Shows a GifStreamImage as a bitmap drawable whose bitmap is swapped as frames arrive. A
 * GifFrameDispatcher built around this drawable is registered with the stream image only while the
 * drawable is visible. On finalization the dispatcher is removed and its cancelPending is called.
 * WeakCallback is a main-thread handler that takes frames from onNewFrame and sets them on a
 * weakly held drawable, skipping recycled bitmaps.
 */
package com.syteria.component.drawable;

import com.syteria.component.cache.image.model.GifStreamImage;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.GifFrameDispatcher;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syteria.component.cache.image.model.GifStreamImage.Callback;
import java.lang.ref.WeakReference;

public class GifStreamImageDrawable extends LightweightBitmapDrawable {

    private final GifStreamImage gifImage;

    private final GifFrameDispatcher controller;

    public GifStreamImageDrawable(GifStreamImage gifImage) {
        // The base class gets no bitmap at first, only the stream image's width and height.
        super(null, gifImage.getWidth(), gifImage.getHeight());
        controller = new GifFrameDispatcher(this);
        this.gifImage = gifImage;
        // Registration follows visibility: the dispatcher is added here only if the drawable is
        // already visible. After that, setVisible adds or removes it only when visibility actually
        // changes, so adds and removes stay paired.
        if (this.isVisible()) {
            this.gifImage.addCallback(controller);
        }
    }

    public GifStreamImage updateIntrinsicSize() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybO9m4JcTmvBZVpY8nWmxAja1cKuJoVIAp0=", 0);
        // Returns the wrapped stream image; nothing is computed or changed.
        return gifImage;
    }

    @Override
    public void finalize() {
        try {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybOdTFThdIkJKiEQXBj3hcFK", 0);
            // super.finalize() runs first. Any Throwable from these steps is rethrown unchecked
            // through sneakyThrow.
            super.finalize();
            gifImage.removeCallback(controller);
            controller.cancelPending();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybMLkjIQB+wLidGeyn876lvb7KqekcgPeM5AwfE+2nQyHQ==", 0);
        // changed is false when visibility stays the same, so repeated calls never add or remove
        // the dispatcher twice.
        final boolean changed = super.setVisible(visible, restart);
        if (changed) {
            if (visible) {
                gifImage.addCallback(controller);
            } else {
                gifImage.removeCallback(controller);
            }
        }
        return changed;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave a method that declares none; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    // Delivers new frames to the drawable on the main thread, holding the drawable only weakly.
    public static class WeakCallback implements Handler.Callback, GifStreamImage.Callback
    {

        public static final int WHAT_SET_BITMAP = 0;
        /**
         * The handler is bound to the main looper with this object as its callback, so
         * handleMessage runs on the main thread whichever thread posts.
         */
        private final Handler handler = new Handler(Looper.getMainLooper(), this);
        /**
         * The drawable is held weakly, so a queued frame does not keep it alive; the reference is
         * null when the constructor gets a null drawable.
         */
        private final WeakReference drawableRef;

        public WeakCallback(GifStreamImageDrawable imagedrawable)
        {
            WeakReference weakreference;
            if(imagedrawable != null)
                weakreference = new WeakReference(imagedrawable);
            else
                weakreference = null;
            drawableRef = weakreference;
        }

        public void cancelPending()
        {
            // Drops queued frames that have not been delivered yet.
            handler.removeMessages(WHAT_SET_BITMAP);
        }

        @Override
        public void onNewFrame(Bitmap bitmap)
        {
            // This only queues the bitmap as the message object; the bitmap is set later, on the
            // main thread.
            Message message = handler.obtainMessage(WHAT_SET_BITMAP, bitmap);
            handler.sendMessage(message);
        }

        @Override
        public boolean handleMessage(Message message)
        {
            switch(message.what)
            {
            case WHAT_SET_BITMAP:
                GifStreamImageDrawable gifstreamimagedrawable = getDrawable();
                Bitmap bitmap = (Bitmap)message.obj;
                // A frame is dropped if the drawable was collected or the bitmap was recycled
                // while the message waited.
                if(gifstreamimagedrawable != null && bitmap != null && !bitmap.isRecycled())
                    gifstreamimagedrawable.setBitmap(bitmap);
                break;
            }
            // Returns true for every message, so any what value counts as handled.
            return true;
        }

        public GifStreamImageDrawable getDrawable()
        {
            GifStreamImageDrawable gifstreamimagedrawable;
            if(drawableRef != null)
                gifstreamimagedrawable = (GifStreamImageDrawable)drawableRef.get();
            else
                gifstreamimagedrawable = null;
            return gifstreamimagedrawable;
        }
    }
}
