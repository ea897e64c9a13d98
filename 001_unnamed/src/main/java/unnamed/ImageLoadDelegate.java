/*
 * Adapts the album utility's image callback to an ImageLoader listener, passing the url, drawable
 * and options of each loaded image through unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil.OnLoadImageListener;
import com.tencent.component.media.image.ImageLoader.ImageLoadListener;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

public final class ImageLoadDelegate extends OnLoadImageListener {
    final ImageLoadListener listener;

    public ImageLoadDelegate(ImageLoadListener imageLoadListener) {
        this.listener = imageLoadListener;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadImage(String str, Drawable drawable, Options options) {
        // A null listener turns the callback into a no-op instead of a NullPointerException.
        if (this.listener != null) {
            this.listener.onImageLoaded(str, drawable, options);
        }
    }
}
