package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.business.service.QZoneCoverService;
import com.tencent.component.media.image.ImageLoader;

/**
 * Receives a cover image preloaded by QZoneBusinessService.preloadCover and keeps it as the
 * preloaded cover of that user, marked loaded.
 */
public class CoverPreloadCallback implements ImageLoader.ImageLoadListener {
    final QZoneBusinessService service;
    final long coverUin;

    public CoverPreloadCallback(QZoneBusinessService service, long coverUin) {
        this.service = service;
        this.coverUin = coverUin;
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        QZoneCoverService.coverDrawable = drawable;
        QZoneCoverService.preloadCoverUin = coverUin;
        QZoneCoverService.isCoverLoaded.set(true);
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // The header loads the cover itself when no preloaded one is ready.
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // Preloading shows no progress.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // Preloading shows nothing while it runs.
    }
}
