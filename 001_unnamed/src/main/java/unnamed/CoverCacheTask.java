package unnamed;

import android.os.Handler;

import cooperation.qzone.model.CoverCacheData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.QZoneCoverContainer;

/**
 * Background work of QZoneCoverContainer.setCacheCover: reads the user's cover from the cover cache,
 * keeps it on the container and tells the container's handler which kind of cover to show
 * (message 1000024 with the cover type in arg1).
 */
public class CoverCacheTask implements Runnable {
    /** The container's message for showing the cover of the type in arg1. */
    public static final int MSG_SHOW_COVER = 1000024;

    final QZoneCoverContainer container;
    final long uin;

    public CoverCacheTask(QZoneCoverContainer container, long uin) {
        this.container = container;
        this.uin = uin;
    }

    @Override
    public void run() {
        CoverCacheData cover = QZoneBusinessService.getInstance().getCoverService().getCachedCover(uin);
        // No cover cached for this uin yet: nothing to show until one arrives.
        if (cover == null) {
            return;
        }
        QZoneCoverContainer.accessSetCoverData(container, cover);
        int type = QZoneCoverContainer.accessResolveCoverType(container, cover);
        Handler handler = QZoneCoverContainer.accessHandler(container);
        if (handler != null) {
            handler.obtainMessage(MSG_SHOW_COVER, type, 0).sendToTarget();
        }
    }
}
