package unnamed;

import android.os.Looper;
import android.view.View;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Main-thread step after the friend feeds loaded: a newest gallery photo found by the worker step
 * becomes the header's photo bubble (its thumbnail shown next to the add-photo button), unless
 * the header is paused.
 */
public class FeedsLoadMainTask extends HdAsyncAction {

    final QZoneFeedsHeader header;

    public FeedsLoadMainTask(QZoneFeedsHeader header, Looper looper) {
        super(looper);
        this.header = header;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        if (!(arg instanceof ImageInfo) || ((ImageInfo) arg).path == null) {
            return makeDefaultResult(true);
        }
        ImageInfo info = (ImageInfo) arg;
        ImageInfo current = QZoneFeedsHeader.getLocalImageInfo(this.header);
        if (current != null && info.path.equals(current.path)) {
            return makeDefaultResult(true);
        }
        QZoneFeedsHeader.setLocalImageInfo(this.header, info);
        if (QZoneFeedsHeader.getBubbleLayout(this.header) != null && QZoneFeedsHeader.getCoverImageView(this.header) != null) {
            QZoneFeedsHeader.getCoverImageView(this.header).setAsyncImage(info.path);
            QZoneFeedsHeader.getBubbleLayout(this.header).setVisibility(View.VISIBLE);
        }
        this.header.showPhotoBubble();
        return makeDefaultResult(true);
    }
}
