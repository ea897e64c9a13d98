/*
 * Image load callback for the constellation widget. A successful load is scaled to the
 * controller's image size and stored with its URL, then the controller's handler is sent
 * MSG_UPDATE. Start, progress and failure are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.cover.business.QZoneWidgetConstellationController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

import mqq.app.MobileQQ;

public class ConstellationImageListener implements ImageLoader.ImageLoadListener {
    final QZoneWidgetConstellationController controller;

    public ConstellationImageListener(QZoneWidgetConstellationController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
    }

    @Override
    public void onLoadProgress(String url, float progress, ImageLoader.Options options) {
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        // Only SpecifiedBitmapDrawable results are used; any other drawable type is dropped and no
        // update is sent.
        if (drawable != null && drawable instanceof SpecifiedBitmapDrawable) {
            Bitmap bitmap = ((SpecifiedBitmapDrawable) drawable).getBitmap();
            QZoneWidgetConstellationController.setCurrentImageUrl(this.controller, url);
            // Scales to the controller's exact width and height without filtering, so the aspect
            // ratio is not kept. A 300x200 bitmap with a 100x100 target comes out 100x100.
            QZoneWidgetConstellationController.setConstellationBitmap(this.controller, Bitmap.createScaledBitmap(bitmap, QZoneWidgetConstellationController.getImageWidth(this.controller), QZoneWidgetConstellationController.getImageHeight(this.controller), false));
            // Sent after both setters, so the handler sees the new URL and bitmap.
            this.controller.handler.sendEmptyMessage(QZoneWidgetConstellationController.MSG_UPDATE);
        }
    }
}
