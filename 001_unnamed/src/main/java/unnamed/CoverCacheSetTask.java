/*
 * Loads a cached cover by id and stores it on the container. If one exists, the container's
 * handler is sent message 1000024 with the cover type as arg1 and a guide flag as arg2. The flag
 * is 1 only when the type is 3 and the service says to show the guide. With no cached cover,
 * nothing is sent.
 */
package unnamed;

import android.os.Message;

import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

public class CoverCacheSetTask implements Runnable {
	final QZoneCoverContainer container;
	final long coverId;

	public CoverCacheSetTask(QZoneCoverContainer container, long coverId) {
		this.container = container;
		this.coverId = coverId;
	}

	public void run() {
		QZoneCoverContainer.accessSetCoverData(container, QZoneCoverService.getInstance().getCachedCover(coverId));
		if (QZoneCoverContainer.accessCoverData(container) != null) {
			int coverType = QZoneCoverContainer.accessResolveCoverType(container, QZoneCoverContainer.accessCoverData(container));
			int coverGuide = 0;
			if ((coverType == 3) && (QZoneCoverService.isShowGuide(BaseApplication.getContext()))) {
				coverGuide = 1;
			}
			QZLog.debug("QZoneCoverContainer", "setCacheCover, cover type:" + coverType + ", cover guide:" + coverGuide + ", thread:" + Thread.currentThread().getName());
			Message msg = Message.obtain(QZoneCoverContainer.accessHandler(container), 1000024, coverType, coverGuide);
			QZoneCoverContainer.accessHandler(container).sendMessage(msg);
		}
	}
}
