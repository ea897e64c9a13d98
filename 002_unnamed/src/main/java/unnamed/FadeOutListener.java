package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.common.galleryactivity.GalleryPageView;

/**
 * Fade-out of the gallery's page label: once faded the label is made invisible, so the next page
 * change fades it in again.
 */
public class FadeOutListener implements Animation.AnimationListener {

    final GalleryPageView pageView;

    public FadeOutListener(GalleryPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.pageView.label.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
