/*
 * Moves GIF frames that arrive through GifStreamImage.Callback onto the main thread and hands them
 * to one GifStreamImageDrawable. onFrame wraps each bitmap in a MSG_FRAME message on a main-looper
 * Handler, and handleMessage later sets it on the drawable if the drawable is still reachable. The
 * drawable is held only weakly, so a dispatcher does not keep it alive. cancelPending drops frames
 * that are queued but not yet handled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.component.cache.image.model.GifStreamImage;
import com.syteria.component.drawable.GifStreamImageDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.lang.ref.WeakReference;

public class GifFrameDispatcher implements Handler.Callback, GifStreamImage.Callback {
    private static final int MSG_FRAME = 0;

    private final Handler handler;
    private final WeakReference drawableRef;

    public GifFrameDispatcher(GifStreamImageDrawable drawable) {
        // The Handler is bound to the main looper with this object as its callback, so
        // handleMessage runs on the main thread whichever thread calls onFrame.
        this.handler = new Handler(Looper.getMainLooper(),this);
        // With a null drawable the reference stays null, getDrawable returns null and every frame
        // is discarded.
        drawableRef = drawable != null ? new WeakReference(drawable) : null;
    }

    public void cancelPending() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybPRfhAdCQjRyXDXZhvWBD6Q9jJ3xWuNUetUpV5RGGtfXA==",0);
        // Only queued frames are removed; a frame already inside handleMessage still reaches the
        // drawable.
        this.handler.removeMessages(MSG_FRAME);
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybPRfhAdCQjRyXDXZhvWBD6QjlLSzE2gSFIW21/cgD7wsu0bvWSyXbRbLsIarWCOlUc=",0);
        Message msg = this.handler.obtainMessage(MSG_FRAME,bitmap);
        // Frames are not merged: three quick frames become three messages, applied one after
        // another in order.
        this.handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybPRfhAdCQjRyXDXZhvWBD6QvnYV/1pDsgs+omopsI6Pn1psdlqZImibyF8pdnYSc4k=",0);
        switch (msg.what) {
            case MSG_FRAME: {
                GifStreamImageDrawable drawable = getDrawable();
                Bitmap bitmap = (Bitmap)msg.obj;
                // A frame is skipped when the drawable has been collected, the bitmap is null, or
                // the bitmap was recycled between posting and handling.
                if(drawable != null && bitmap != null && !bitmap.isRecycled()) {
                    drawable.setBitmap(bitmap);
                }
                break;
            }

            default:
                break;
        }
        // Returning true for every message, unknown what values included, keeps the Handler from
        // passing it on to its own handleMessage.
        return true;
    }

    private GifStreamImageDrawable getDrawable() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybPRfhAdCQjRyXDXZhvWBD6QxZl8tKxzK+O2jnEyfNssNsxRscquykUN",0);
        return drawableRef!=null?(GifStreamImageDrawable)drawableRef.get() : null;
    }
}
