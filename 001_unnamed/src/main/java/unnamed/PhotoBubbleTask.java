package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Hides the header's recent-photo bubble once its show time is over (or at once, when the
 * add-photo button it points at has left the screen). Only the bubble of the same photo is
 * hidden: a newer photo shown meanwhile has its own task.
 */
public class PhotoBubbleTask implements Runnable {
    final QZoneFeedsHeader header;
    final String path;

    public PhotoBubbleTask(QZoneFeedsHeader header, String path) {
        this.header = header;
        this.path = path;
    }

    @Override
    public void run() {
        if (QZoneFeedsHeader.getPhotoBubbleTask(header) == this) {
            QZoneFeedsHeader.setPhotoBubbleTask(header, null);
        }
        ImageInfo current = QZoneFeedsHeader.getLocalImageInfo(header);
        if (current == null || path == null || !path.equals(current.path)) {
            return;
        }
        LinearLayout bubble = QZoneFeedsHeader.getBubbleLayout(header);
        if (bubble != null) {
            bubble.setVisibility(View.GONE);
        }
        AsyncImageView cover = QZoneFeedsHeader.getCoverImageView(header);
        if (cover != null) {
            cover.cancelAsyncLoad();
            cover.setImageDrawable(null);
        }
        QZoneFeedsHeader.setLocalImageInfo(header, null);
    }
}
