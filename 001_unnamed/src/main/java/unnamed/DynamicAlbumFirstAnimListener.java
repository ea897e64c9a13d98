package unnamed;

import android.view.animation.Animation;

import com.syteria.module.feedcomponent.ui.FeedDynamicAlbum;

/**
 * End of the dynamic album's description fade: the play badge fades in last.
 */
public class DynamicAlbumFirstAnimListener implements Animation.AnimationListener {

    final FeedDynamicAlbum album;

    public DynamicAlbumFirstAnimListener(FeedDynamicAlbum album) {
        this.album = album;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FeedDynamicAlbum.startFooterAnimation(this.album);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
