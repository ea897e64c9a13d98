package unnamed;

import android.view.animation.Animation;

import com.syteria.detail2.ui.FeedDynamicAlbumElement;

/**
 * Once the dynamic album's description has faded in, its title fades in next.
 */
public class PicAnimationListener implements Animation.AnimationListener {
    final FeedDynamicAlbumElement element;

    public PicAnimationListener(FeedDynamicAlbumElement element) {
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
        FeedDynamicAlbumElement.showTitle(this.element);
    }
}
