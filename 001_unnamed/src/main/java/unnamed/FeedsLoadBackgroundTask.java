package unnamed;

import android.os.Looper;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * First step after the friend feeds loaded, on a worker looper: looks up the newest photo in the
 * gallery, which the header offers in its photo bubble. A failing lookup gives no photo.
 */
public class FeedsLoadBackgroundTask extends HdAsyncAction {

    final QZoneFeedsHeader header;

    public FeedsLoadBackgroundTask(QZoneFeedsHeader header, Looper looper) {
        super(looper);
        this.header = header;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        ImageInfo latest = null;
        try {
            latest = MediaStoreImgUtil.findBubbleImage(this.header.activity);
        } catch (Throwable t) {
            latest = null;
        }
        return makeResult(true, latest);
    }
}
