package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.feed.ui.component.FeedOperationArea;

/**
 * Set on an operation area's press animation. When the animation ends, the alternate icon (if
 * any) becomes the area's icon, the area stops animating, and the click is delivered to the
 * listener the tap was meant for.
 */
public class FeedAreaAnimationListener implements Animation.AnimationListener {
    final FeedOperationArea area;
    final ViewArea.OnAreaClickedListener listener;

    public FeedAreaAnimationListener(FeedOperationArea area, ViewArea.OnAreaClickedListener listener) {
        this.area = area;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Drawable altIcon = FeedOperationArea.getAltIcon(area);
        if (altIcon != null) {
            FeedOperationArea.replaceIcon(area, altIcon);
        }
        FeedOperationArea.updateAnimating(area, false);
        if (listener != null) {
            listener.onAreaClicked(area, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
