package unnamed;

import android.os.Looper;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * First step of loading the friend-feed header, on a worker looper: the slow check of the gallery
 * for new photos, which gives the recent-photo banner or null.
 */
public class HeaderLoadBackgroundTask extends HdAsyncAction {

    final QZoneFeedsHeader header;

    public HeaderLoadBackgroundTask(QZoneFeedsHeader header, Looper looper) {
        super(looper);
        this.header = header;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        return makeResult(true, this.header.getRecentPhotoBanner());
    }
}
