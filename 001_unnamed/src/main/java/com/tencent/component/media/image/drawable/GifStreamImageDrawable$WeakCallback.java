package com.tencent.component.media.image.drawable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.image.GifStreamImage$Callback;
import com.tencent.component.media.utils.BaseHandler;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

/**
 * Hands frames to the drawable on the main looper. Holds the drawable weakly so a registration
 * does not keep it alive.
 */
public class GifStreamImageDrawable$WeakCallback implements Handler.Callback, GifStreamImage$Callback {
    public static final int MSG_UPDATE_FRAME = 0;
    private final BaseHandler handler;
    private final WeakReference drawableRef;

    public GifStreamImageDrawable$WeakCallback(GifStreamImageDrawable drawable) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        this.handler = new BaseHandler(Looper.getMainLooper(), this);
        this.drawableRef = ((drawable != null) ? new WeakReference(drawable) : null);
    }

    /**
     * Drops frames queued but not yet delivered.
     */
    public void cancelPending() {
        this.handler.removeMessages(0);
    }

    @Override
    public void onFrameReady(Bitmap frame) {
        Message msg = this.handler.obtainMessage(0, frame);
        this.handler.sendMessage(msg);
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_UPDATE_FRAME:
            GifStreamImageDrawable drawable = getDrawable();
            Bitmap frame = (Bitmap) msg.obj;
            // Skips frames when the drawable was collected or the frame is null or recycled.
            if ((drawable != null) && (frame != null) && (!frame.isRecycled())) {
                // 160 is the Android default (mdpi) density.
                frame.setDensity(160);
                drawable.setBitmap(frame);
            }
        }
        // Returning true claims every message, so the handler does no further handling.
        return true;
    }

    public GifStreamImageDrawable getDrawable() {
        return (this.drawableRef != null) ? (GifStreamImageDrawable) this.drawableRef.get() : null;
    }
}
