package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.common.galleryactivity.GalleryPageView;

/**
 * Fade-in of the gallery's page label: the label is visible from the start of the fade.
 */
public class FadeInListener implements Animation.AnimationListener {

    final GalleryPageView pageView;

    public FadeInListener(GalleryPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.pageView.label.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
