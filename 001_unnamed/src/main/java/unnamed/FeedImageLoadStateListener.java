/*
 * Keeps a loaded flag on one feed image view in step with its async load: the flag is cleared when
 * a load starts or fails, and set only when a load completes. Progress events leave it alone.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public class FeedImageLoadStateListener
        implements AsyncImageable.AsyncImageListener {
    /**
     * Every callback updates this view, not the imageable passed to it.
     */
    final FeedImageView imageView;

    public FeedImageLoadStateListener(FeedImageView imageView) {
        this.imageView = imageView;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageStarted(AsyncImageable imageable) {
        FeedImageView.setImageLoaded(this.imageView, false);
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        FeedImageView.setImageLoaded(this.imageView, true);
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        FeedImageView.setImageLoaded(this.imageView, false);
    }

    @Override
    public void onImageProgress(AsyncImageable imageable, float progress) {
    }
}
