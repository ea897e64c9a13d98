/*
 * Image load callback for the flower widget. A loaded icon is resized to the controller's flower
 * height, with its width scaled to keep the aspect ratio. The result is stored with its URL on the
 * controller and announced via MSG_UPDATE. Start, progress and failure are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.cover.business.QZoneWidgetFlowerController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

import mqq.app.MobileQQ;

public class IconLoadListener implements ImageLoader.ImageLoadListener {
    final QZoneWidgetFlowerController controller;

    public IconLoadListener(final QZoneWidgetFlowerController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadFailed(final String url, final ImageLoader.Options options) {
    }

    @Override
    public void onLoadProgress(final String url, final float progress, final ImageLoader.Options options) {
    }

    @Override
    public void onLoadStart(final String url, final ImageLoader.Options options) {
    }

    @Override
    public void onLoadSuccess(final String url,
                              final Drawable drawable,
                              final ImageLoader.Options options) {
        // Other drawable types are ignored and trigger no update.
        if (drawable != null && drawable instanceof SpecifiedBitmapDrawable) {
            final Bitmap bitmap = ((SpecifiedBitmapDrawable) drawable).getBitmap();
            QZoneWidgetFlowerController.setIconUrl(this.controller, url);
            // Integer arithmetic keeps the aspect ratio: a 200x100 bitmap with flower height 50
            // gives 200*50/100 = 100. Multiplying before dividing keeps precision, and a bitmap of
            // height 0 makes this throw ArithmeticException.
            final int width = bitmap.getWidth() *
                QZoneWidgetFlowerController.getFlowerHeight(this.controller) /
                bitmap.getHeight();
            QZoneWidgetFlowerController.setIconWidth(this.controller, width);
            // The width is read back from the controller, so setIconWidth must run first.
            QZoneWidgetFlowerController.setIconBitmap(this.controller,
                Bitmap.createScaledBitmap(bitmap,
                    QZoneWidgetFlowerController.getIconWidth(this.controller),
                    QZoneWidgetFlowerController.getFlowerHeight(this.controller),
                    false));
            // Sent last, once the URL, width and bitmap are all stored.
            this.controller.handler.sendEmptyMessage(QZoneWidgetFlowerController.MSG_UPDATE);
        }
    }
}
