package unnamed;

import com.syteria.cover.ui.CoverAvatarWidget;

/**
 * Background work of CoverAvatarWidget.refresh: reads the avatar frame from the cover cache again
 * and redraws the widget.
 */
public class AvatarRefreshTask implements Runnable {
    final CoverAvatarWidget widget;

    public AvatarRefreshTask(CoverAvatarWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (CoverAvatarWidget.getUin(widget) == null) {
            return;
        }
        widget.loadCachedAvatar();
        widget.postInvalidate();
    }
}
