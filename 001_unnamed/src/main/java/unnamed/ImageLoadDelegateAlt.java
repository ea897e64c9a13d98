/*
 * Forwards each onLoadImage call from the album utility to the wrapped ImageLoader listener's
 * onImageLoaded, with the same url, drawable and options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil.OnLoadImageListener;
import com.tencent.component.media.image.ImageLoader.ImageLoadListener;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

public final class ImageLoadDelegateAlt extends OnLoadImageListener {
    final ImageLoadListener listener;

    public ImageLoadDelegateAlt(ImageLoadListener imageLoadListener) {
        this.listener = imageLoadListener;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadImage(String str, Drawable drawable, Options options) {
        // With no listener supplied the callback does nothing, so no null check is needed at the
        // call site.
        if (this.listener != null) {
            this.listener.onImageLoaded(str, drawable, options);
        }
    }
}
