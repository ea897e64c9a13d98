/*
 * Image-load callback that puts a loaded drawable into the action view's icon. Progress, cancel
 * and failure callbacks do nothing, so in those cases the icon keeps whatever it showed before.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommActionB;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FeedRecommActionBImageListener implements ImageLoader.ImageLoadListener {

    /**
     * View whose actionIcon receives the loaded drawable.
     */
    final FeedRecommActionB actionB;

    public FeedRecommActionBImageListener(FeedRecommActionB actionB) {
        this.actionB = actionB;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        // Sets the drawable even if it is null, because the argument is not checked.
        actionB.actionIcon.setImageDrawable(drawable);
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
    }
}
