/*
 * Relays image-load events for an AutoGifDrawable's image to the owner's downloadListener, and
 * wires a successful load into the owner. A loaded GifStreamImageDrawable is stored as
 * owner.gifDrawable. It then gets an AutoGifWeakCallback for frame messages and the owner's
 * drawable callback for redraws. Any other drawable type is dropped without notifying anyone.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AutoGifDrawable;
import com.syteria.widget.AsyncImageable;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.GifStreamImageDrawable;

import mqq.app.MobileQQ;

public class AutoGifImageListener implements ImageLoader.ImageLoadListener {

    /**
     * The AutoGifDrawable whose gifDrawable, callback and downloadListener fields this listener
     * reads and writes.
     */
    final AutoGifDrawable owner;

    /**
     * Made by the GIF drawable that owns it, to hear its image's load.
     */
    public AutoGifImageListener(AutoGifDrawable owner) {
        this.owner = owner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void a(String url, ImageLoader.Options options) {
        // downloadListener is optional, so events are forwarded only when it is set.
        if (owner.downloadListener != null) {
            owner.downloadListener.a(url, options);
        }
    }

    @Override
    public void b(String url, ImageLoader.Options options) {
        if (owner.downloadListener != null) {
            owner.downloadListener.b(url, options);
        }
    }

    @Override
    public void a(String url, Drawable drawable, ImageLoader.Options options) {
        if ((drawable != null) && (drawable instanceof GifStreamImageDrawable)) {
            owner.gifDrawable = ((GifStreamImageDrawable) drawable);
            // The drawable is stored first, so both callback calls act on the same
            // owner.gifDrawable that later frames update.
            owner.gifDrawable.replaceCallback(new AutoGifWeakCallback(owner, owner.gifDrawable));
            owner.gifDrawable.setCallback(AutoGifDrawable.getDrawableCallback(owner));
            // The load is reported only when the owner's callback is an AsyncImageable; a null or
            // other callback keeps the GIF installed but unreported.
            if ((owner.downloadListener != null) && (this.owner.callback != null) && (owner.callback instanceof AsyncImageable)) {
                owner.downloadListener.a(url, drawable, options);
            }
        }
    }

    @Override
    public void a(String url, float progress, ImageLoader.Options options) {
        if (owner.downloadListener != null) {
            this.owner.downloadListener.a(url, progress, options);
        }

    }

}
