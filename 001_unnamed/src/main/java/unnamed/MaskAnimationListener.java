package unnamed;

import android.view.animation.Animation;

import com.syteria.detail2.ui.FeedDynamicAlbumElement;

/**
 * Once the dark mask has faded in over the dynamic album's cover, the description fades in next.
 */
public class MaskAnimationListener implements Animation.AnimationListener {
    final FeedDynamicAlbumElement element;

    public MaskAnimationListener(FeedDynamicAlbumElement element) {
        this.element = element;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FeedDynamicAlbumElement.showPic(this.element);
    }
}
