/*
 * Image load listener whose four callbacks (progress, success, failure and cancellation) each just
 * log a fixed message. They ignore the url, drawable, progress and options they receive. It fits
 * wherever an ImageLoadListener is required but the caller needs no reaction to the outcome.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ImageLoadLogListener implements ImageLoader.ImageLoadListener {
    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAJ53gjCnKdLRAJ1OtL7n61/huoS71dLOo6yqHPviSM6Md566QmHejHWxOKcM94aleoNnn+zoS94WR8cnQ24jYOA==", 0);
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAJ53gjCnKdLRAJ1OtL7n61/huoS71dLOo6yqHPviSM6N+OhT+cbMBePwDId8/2IMFWCVhizSAD/dXf/J43v42TQ==", 0);
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAJ53gjCnKdLRAJ1OtL7n61/huoS71dLOo6yqHPviSM6P2GjqeRbLdVfaxcrSARMBskfHJ0NuI2Dg=", 0);
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAJ53gjCnKdLRAJ1OtL7n61/huoS71dLOo6yqHPviSM6NzaFxQhrL/ImxOKcM94alew/dYwNzQ7sYuwhqtYI6VRw==", 0);
    }
}
