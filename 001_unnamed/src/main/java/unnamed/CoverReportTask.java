/*
 * Reports one statistics event when a video cover is set from the preview activity. The event is
 * tagged with whether a feed is sent, the video source description and whether the device is on
 * Wi-Fi. Any failure while building or sending the report is caught and logged, so run never
 * throws.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.cover.ui.activity.QzoneVideoCoverPreviewActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;
import com.tencent.mobileqq.statistics.StatisticCollector;

import java.util.HashMap;

import mqq.app.MobileQQ;

public class CoverReportTask implements Runnable
{
    final QzoneVideoCoverPreviewActivity activity;

    public CoverReportTask(QzoneVideoCoverPreviewActivity activity)
    {
        this.activity = activity;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        try
        {
            // Boolean flags are sent as the strings "1" or "0"; for example, a Wi-Fi connection
            // with no feed gives send_feed=0 and iswifi=1.
            int sendFeed = QzoneVideoCoverPreviewActivity.isSendFeed(this.activity) ? 1 : 0;
            int wifi = FeedVideoEnv.isWifiNetwork() ? 1 : 0;
            String videoFrom = QzoneVideoCoverPreviewActivity.describeSource(QzoneVideoCoverPreviewActivity.getVideoSource(this.activity));
            HashMap params = new HashMap();
            params.put("send_feed", String.valueOf(sendFeed));
            params.put("video_from", videoFrom);
            params.put("iswifi", String.valueOf(wifi));
            // The event is recorded as successful, with zero for both numeric values, under the
            // current login account.
            StatisticCollector.getInstance(this.activity.getApplicationContext()).reportEvent(LoginData.getInstance().getAccount(), "QzoneVideoCover_Set", true, 0L, 0L, params, null);
        }
        catch (Throwable throwable)
        {
            QZLog.logException("QzoneVideoCoverPreviewActivity", "qzone video cover preview report dengta exception:", throwable);
        }
    }
}
