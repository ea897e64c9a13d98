/*
 * Delivers a downloaded image to the forward screen's content view for UrlImageDownloadListener.
 * The target view arrives as the tag of the image options instead of being looked up on the
 * activity.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class ImageLoadedTask implements Runnable {
    final QZoneForwardActionActivity.UrlImageDownloadListener listener;
    final ImageLoader.Options options;
    final Drawable drawable;

    public ImageLoadedTask(QZoneForwardActionActivity.UrlImageDownloadListener outer, ImageLoader.Options opts, Drawable drawable) {
        this.listener = outer;
        this.options = opts;
        this.drawable = drawable;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Nothing is drawn once the activity is finishing, or when the tag is missing or is not a
        // ForwardContentView; the instanceof test on its own already rules out null.
        if (!listener.activity.isFinishing() && options.tag != null && (options.tag instanceof QZoneForwardActionActivity.ForwardContentView)) {
            ((QZoneForwardActionActivity.ForwardContentView) options.tag).showImage(drawable);
        }
    }
}
