package unnamed;

import android.view.animation.Animation;

import com.syteria.module.feedcomponent.ui.FeedDynamicAlbum;

/**
 * End of the dynamic album's shade fade, the first step of its show: the title fades in next.
 */
public class DynamicAlbumThirdAnimListener implements Animation.AnimationListener {

    final FeedDynamicAlbum album;

    public DynamicAlbumThirdAnimListener(FeedDynamicAlbum album) {
        this.album = album;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FeedDynamicAlbum.startTopAnimation(this.album);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
