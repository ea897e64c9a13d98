/*
 * Changes the container's cover view background when the cover image finishes loading: a
 * configured color on failure, transparent on success. Start and progress events change nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;

import mqq.app.MobileQQ;
import android.graphics.Color;

/**
 *  图片载入的成功或失败的回调
 */
public class CoverAsyncImageListener implements AsyncImageable.AsyncImageListener {
    final QZoneCoverContainer container;

    public CoverAsyncImageListener(QZoneCoverContainer container) {
        this.container = container;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageFailed(AsyncImageable image) {
        // Each result callback reads getCoverView again and does nothing when it is null, so a
        // container without a cover view stays as it is.
        if (container.getCoverView() != null) {
            container.getCoverView().setBackgroundColor(container.getResources().getColor(QZoneCoverContainer.getColorResId(6)));
        }
    }

    @Override
    public void onImageProgress(AsyncImageable image, float ratio) {

    }

    @Override
    public void onImageLoaded(AsyncImageable image) {
        if (container.getCoverView() != null) {
            container.getCoverView().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onImageStarted(AsyncImageable image) {

    }

}
