package unnamed;

import com.syteria.cover.ui.CoverAvatarWidget;

/**
 * Runs on the UI thread after the avatar of a CoverAvatarWidget changed: lays out its layers,
 * starts the animated frame and redraws.
 */
public class AvatarUiUpdateTask implements Runnable {
    final CoverAvatarWidget widget;

    public AvatarUiUpdateTask(CoverAvatarWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        CoverAvatarWidget.updateDrawableBounds(widget);
        widget.startAnimation();
        widget.invalidate();
    }
}
