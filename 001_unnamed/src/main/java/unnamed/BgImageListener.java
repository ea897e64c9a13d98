package unnamed;

import com.syteria.widget.AsyncImageable;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Hears the full-screen background image behind the friend feed list. Once it has loaded the feed
 * rows are redrawn over it; if it fails the list gets its plain background back.
 */
public class BgImageListener implements AsyncImageable.AsyncImageListener {
    final QZoneFeedsHeader header;

    public BgImageListener(QZoneFeedsHeader header) {
        this.header = header;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        if (header.activity != null) {
            header.activity.refreshAdapter();
        }
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        if (header.activity != null && header.activity.getHandler() != null) {
            // 1194 is the header's message that removes the background image again.
            header.activity.getHandler().sendEmptyMessage(1194);
        }
    }
}
