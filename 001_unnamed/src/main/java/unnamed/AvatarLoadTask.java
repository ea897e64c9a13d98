package unnamed;

import com.syteria.cover.ui.CoverAvatarWidget;

/**
 * Background work of CoverAvatarWidget.bindAvatar: loads the user's round avatar and, when asked
 * to, the avatar frame kept in the cover cache, then lets the widget redraw.
 */
public class AvatarLoadTask implements Runnable {
    final CoverAvatarWidget widget;
    final boolean load;

    public AvatarLoadTask(CoverAvatarWidget widget, boolean load) {
        this.widget = widget;
        this.load = load;
    }

    @Override
    public void run() {
        String uin = CoverAvatarWidget.getUin(widget);
        if (uin == null) {
            return;
        }
        widget.loadAvatarDrawable(uin);
        // skipLoad keeps the frame the widget already shows.
        if (load && !CoverAvatarWidget.isSkipLoad(widget)) {
            widget.loadCachedAvatar();
        }
        widget.postInvalidate();
    }
}
