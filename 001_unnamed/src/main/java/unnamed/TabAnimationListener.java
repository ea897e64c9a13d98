package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

/**
 * The collapse animations of the album screen's drop-down tab panel: once they have played, the
 * panel (with its dim background) is hidden.
 */
public class TabAnimationListener implements Animation.AnimationListener {
    final AlbumTabHostBaseViewController controller;

    public TabAnimationListener(AlbumTabHostBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout panel = AlbumTabHostBaseViewController.getDropdownPanel(controller);
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
