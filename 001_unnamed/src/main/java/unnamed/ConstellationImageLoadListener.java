package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.cover.business.QZoneWidgetBaseController;
import com.syteria.cover.business.QZoneWidgetConstellationController;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

/**
 * Receives the picture of the cover widget's star sign once it has downloaded: scales it to the
 * widget's picture size, keeps it with its url, and asks the widget's handler to redraw
 * (MSG_REFRESH).
 */
public class ConstellationImageLoadListener implements ImageLoader.ImageLoadListener {
    final QZoneWidgetConstellationController controller;

    public ConstellationImageLoadListener(QZoneWidgetConstellationController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        Bitmap bitmap = null;
        if (drawable instanceof SpecifiedBitmapDrawable) {
            bitmap = ((SpecifiedBitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap == null || QZoneWidgetConstellationController.getData(controller) == null) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                QZoneWidgetConstellationController.getImageWidth(controller),
                QZoneWidgetConstellationController.getImageHeight(controller), false);
        QZoneWidgetConstellationController.setConstellationBitmap(controller, scaled);
        QZoneWidgetConstellationController.setCurrentImageUrl(controller, url);
        if (controller.handler != null) {
            controller.handler.sendEmptyMessage(QZoneWidgetBaseController.MSG_REFRESH);
        }
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // The url is forgotten, so the next update asks for the picture again.
        QZoneWidgetConstellationController.setCurrentImageUrl(controller, null);
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // The widget shows no progress.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // The widget keeps its old picture while the new one loads.
    }
}
