/*
 * Starts the my-feed screen's data load by first loading cached feeds and then using per-account
 * config to decide whether to reload. If the qzone_preget_passive_open switch is 1, it may report
 * a stored undeal time. It then either requests a fresh feed load, or, when no refresh is needed
 * and feeds exist, posts an alert refresh to a background handler thread and a header refresh to
 * the UI handler.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class MyFeedPassiveRefreshTask implements Runnable {
    final QZoneMyFeedActivity activity;

    public MyFeedPassiveRefreshTask(QZoneMyFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneMyFeedActivity.getFeedService(this.activity).loadCache();
        // Config values are keyed by the logged-in uin, and a missing switch defaults to 0, which
        // leads to reportFeedTimeAgain.
        if (LocalMultiProcConfig.getInt("qzone_preget_passive_open", 0, LoginData.getInstance().getUin()) == 1) {
            String undealTime = LocalMultiProcConfig.getString("qzone_passive_undealtime", "", LoginData.getInstance().getUin());
            // An empty or missing undeal time sends nothing.
            if (!TextUtils.isEmpty(undealTime)) {
                QZoneWriteOperationService.getInstance().reportPassiveUndealTime(undealTime);
            }
            // A missing need-refresh value defaults to 1, so the feed is reloaded. It is also
            // reloaded when the service has no feeds after the cache load.
            int needRefresh = LocalMultiProcConfig.getInt("qzone_passive_need_refresh", 1, LoginData.getInstance().getUin());
            if (needRefresh == 1 || !QZoneMyFeedActivity.getFeedService(this.activity).hasFeeds()) {
                QZoneMyFeedActivity.reportFeedTime(this.activity, 0L);
            } else {
                QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new MyFeedPassiveAlertTask(this));
                this.activity.getHandler().post(new MyFeedHeaderRefreshTask(this));
            }
        } else {
            QZoneMyFeedActivity.reportFeedTimeAgain(this.activity, 0L);
        }
    }
}
