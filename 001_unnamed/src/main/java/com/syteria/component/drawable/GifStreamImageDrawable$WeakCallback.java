package com.syteria.component.drawable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.component.cache.image.model.GifStreamImage$Callback;

import java.lang.ref.WeakReference;

// Delivers new frames to the drawable on the main thread, holding the drawable only weakly.
public class GifStreamImageDrawable$WeakCallback implements Handler.Callback, GifStreamImage$Callback
{

    public static final int WHAT_SET_BITMAP = 0;
    /**
     * Bound to the main looper, so setBitmap always runs on the main thread, whichever thread
     * calls onNewFrame.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Held weakly so that the image's callback list and queued messages do not keep the drawable
     * alive.
     */
    private final WeakReference drawableRef;

    public GifStreamImageDrawable$WeakCallback(GifStreamImageDrawable imagedrawable)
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
        // Removes only not-yet-handled WHAT_SET_BITMAP messages.
        handler.removeMessages(0);
    }

    @Override
    public void onNewFrame(Bitmap bitmap)
    {
        // The bitmap travels as the message object and may be recycled before it is handled.
        // handleMessage checks for that.
        Message message = handler.obtainMessage(0, bitmap);
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            GifStreamImageDrawable gifstreamimagedrawable = getDrawable();
            Bitmap bitmap = (Bitmap)message.obj;
            // The frame is dropped if the drawable has been collected or the bitmap is null or
            // recycled.
            if(gifstreamimagedrawable != null && bitmap != null && !bitmap.isRecycled())
                gifstreamimagedrawable.setBitmap(bitmap);
            break;
        }
        // Returns true for every message, so the Handler's own handleMessage is never reached.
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
