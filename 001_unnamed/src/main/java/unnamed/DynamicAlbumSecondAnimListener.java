/*
 * Passes only the end of an animation on to the album; its start and repeats are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.module.feedcomponent.ui.FeedDynamicAlbum;

/**
 * End of the dynamic album's title fade: the description fades in next.
 */
public class DynamicAlbumSecondAnimListener implements Animation.AnimationListener {

    final FeedDynamicAlbum album;

    public DynamicAlbumSecondAnimListener(FeedDynamicAlbum album) {
        this.album = album;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end moves the show on, so a repeating title fade starts the description once,
        // after its last repeat.
        FeedDynamicAlbum.startBottomAnimation(this.album);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
