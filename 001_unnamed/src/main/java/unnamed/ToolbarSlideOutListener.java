package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;

/**
 * The picture viewer's top bar sliding up out of view: once the slide has played, the bar is
 * hidden.
 */
public class ToolbarSlideOutListener implements Animation.AnimationListener {
    final QzonePictureViewer viewer;

    public ToolbarSlideOutListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View topBar = QzonePictureViewer.getTopBar(viewer);
        if (topBar != null) {
            topBar.clearAnimation();
            topBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
