package unnamed;

import com.tencent.common.galleryactivity.GalleryPageView;

/**
 * Posted a few seconds after the gallery's page label ("3/5") was shown: fades the label out.
 */
public class HideRunnable implements Runnable {

    final GalleryPageView pageView;

    public HideRunnable(GalleryPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void run() {
        this.pageView.label.clearAnimation();
        this.pageView.label.startAnimation(this.pageView.fadeOut);
    }
}
