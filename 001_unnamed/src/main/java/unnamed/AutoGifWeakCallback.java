/*
 * Handles the frame messages of an AutoGifDrawable's GIF. A what of 0 carries the next frame
 * Bitmap in obj. While the owner's callback is absent or active, that bitmap is set on the
 * drawable and redrawn through the owner's drawable callback; otherwise the owner is hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AutoGifDrawable;
import com.tencent.component.media.image.drawable.GifStreamImageDrawable;

import mqq.app.MobileQQ;

public class AutoGifWeakCallback extends GifStreamImageDrawable.WeakCallback {

    final AutoGifDrawable owner;

    public AutoGifWeakCallback(AutoGifDrawable owner, GifStreamImageDrawable d) {
        super(d);
        this.owner = owner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            {
                // A null callback counts as active, so a GIF with no host keeps animating.
                if (this.owner.callback == null || this.owner.callback.isActive()) {
                    GifStreamImageDrawable drawable = getDrawable();
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // getDrawable can yield null, and a recycled or missing bitmap is skipped,
                    // leaving the current frame shown.
                    if ((drawable != null) && (bitmap != null) && (!bitmap.isRecycled())) {
                        drawable.setBitmap(bitmap);
                        Drawable.Callback drawableCallback = AutoGifDrawable.getDrawableCallback(this.owner);
                        if (drawableCallback != null) {
                            // The frame is marked ready only when a callback exists to redraw it.
                            AutoGifDrawable.setFrameReady(this.owner, true);
                            AutoGifDrawable.getDrawableCallback(this.owner).invalidateDrawable(drawable);
                        }
                    }
                } else {
                    this.owner.hide();
                }
            }
                break;
            default:
                break;

        }
        // Every message, including unknown what values, is reported as handled.
        return true;
    }
}
