package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.widget.TagSparkView;

/**
 * The spark drawn on a new photo tag: visible while its animation plays, hidden once it has.
 */
public class TagSparkAnimationListener implements Animation.AnimationListener {
    final TagSparkView view;

    public TagSparkAnimationListener(TagSparkView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
