package unnamed;

import android.view.animation.Animation;

import com.syteria.detail2.ui.FeedDynamicAlbumElement;

/**
 * The fade-in of a dynamic album's title: once it has played, the album's info row fades in next.
 */
public class TitleAnimationListener implements Animation.AnimationListener {
    final FeedDynamicAlbumElement element;

    public TitleAnimationListener(FeedDynamicAlbumElement element) {
        this.element = element;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FeedDynamicAlbumElement.showInfo(element);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
