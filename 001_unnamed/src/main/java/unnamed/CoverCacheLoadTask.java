/*
 * Fills a QZoneCoverContainer's cover data, works out the cover type, and sends a message with
 * that type and a guide flag to the container's handler. The data comes from the supplied cache
 * object or, when that is null, from the cover service's cache for the uin. The container's data
 * is read and written only through its static access methods, so the stored cover data is shared
 * with whatever handles the message. Any exception is logged and no message is sent.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import cooperation.qzone.model.CoverCacheData;

import mqq.app.MobileQQ;

/**
 *  加载封面缓存数据，再通知UI线程
 */
public class CoverCacheLoadTask implements Runnable {
    final CoverCacheData cacheData;
    final long uin;
    final QZoneCoverContainer container;

    public CoverCacheLoadTask(QZoneCoverContainer container, CoverCacheData cacheData, long uin) {
        this.container = container;
        this.cacheData = cacheData;
        this.uin = uin;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        try {
            // A non-null cacheData is used as given. Only when it is null is the service's cached
            // cover for uin fetched, and the result is stored even when it is null.
            QZoneCoverContainer.accessSetCoverData(container, cacheData != null ? cacheData : QZoneBusinessService.getInstance().getCoverService().getCachedCover(uin));
            if (QZoneCoverContainer.accessCoverData(container) == null) {
                // 缓存为空时不加载封面
                FLog.log("QZoneCoverContainer", FLog.LEVEL_WARN,
                        "cover cache is null,exit setCacheCover,uin=" + uin);
                return;
            }
            int type = QZoneCoverContainer.accessResolveCoverType(container, QZoneCoverContainer.accessCoverData(container));
            // show_guide becomes 1 only when the resolved type is 3 and CoverEnv.shouldShowGuide
            // agrees; for example, type 2 always gives 0.
            int show_guide = 0;
            if (type == 3 && CoverEnv.shouldShowGuide(container.getContext())) {
                show_guide = 1;
            }
            if (FLog.isDebugEnabled()) {
                FLog.log("QZoneCoverContainer", FLog.LEVEL_WARN,
                        "setCacheCover, cover type:" + type
                                + ", cover guide:" + show_guide);
            }
            // 通过消息切回UI线程
            Message msg = Message
                    .obtain(QZoneCoverContainer.accessHandler(container), 1000024, type,
                            show_guide);
            // The message carries the type as arg1 and show_guide as arg2, under code 1000024.
            QZoneCoverContainer.accessHandler(container).sendMessage(msg);
        } catch (Exception e) {
            FLog.error("QZoneCoverContainer", "setCacheCover error", e);
        }
    }

}
