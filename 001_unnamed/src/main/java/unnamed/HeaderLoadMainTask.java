package unnamed;

import android.os.Looper;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Main-thread step of loading the friend-feed header: shows the recent-photo banner the worker
 * step found, if any.
 */
public class HeaderLoadMainTask extends HdAsyncAction {

    final QZoneFeedsHeader header;

    public HeaderLoadMainTask(QZoneFeedsHeader header, Looper looper) {
        super(looper);
        this.header = header;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        if (arg instanceof BannerStruct) {
            this.header.showBanner((BannerStruct) arg);
        }
        return makeDefaultResult(true);
    }
}
