/*
 * Image listener that blanks a feed image view as soon as its load starts, so the previous picture
 * is not left showing while the new one arrives; loaded, failed and progress events change
 * nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public final class ClearImageListener
        implements AsyncImageable.AsyncImageListener {
    public ClearImageListener() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageStarted(AsyncImageable imageable) {
        // Other AsyncImageable types are left untouched.
        if ((imageable instanceof FeedImageView))
            ((FeedImageView) imageable).setImageDrawable(null);
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
    }

    @Override
    public void onImageProgress(AsyncImageable imageable, float progress) {
    }
}
