/*
 * Sends the exposure reports for one friend-feed item, using the feed's flags to pick which report
 * channels fire. Visitor exposure and a few click counters are sent on every run that meets their
 * conditions. The block guarded by the operation info's hasReportExposure flag runs once per feed
 * object, because run sets that flag to 1 before reporting. That one-time block posts an ad report
 * message to the feed screen's handler and calls the adapter's feed report and the purchase
 * report. It can also send a QBoss exposure and a medal report.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.QZoneGoumaiFeedLuopanReport;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.UserMedal;

import mqq.app.MobileQQ;

public class FriendFeedExposureReport implements Runnable {
    final QZoneFriendFeedAdapter adapter;
    final BusinessFeedData data;
    final int position;
    final View view;

    public FriendFeedExposureReport(QZoneFriendFeedAdapter adapter, BusinessFeedData feedData, View view, int position) {
        this.adapter = adapter;
        this.data = feedData;
        this.view = view;
        this.position = position;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // A null feed makes the whole run a no-op.
        if (this.data != null) {
            // Visitor exposure is skipped when the left thumb has display type 3 or the feed
            // carries audio; a feed with no left thumb and no audio is reported.
            if ((this.data.getLeftThumb() == null || this.data.getLeftThumb().getDisplayType() != 3) && this.data.getAudioInfo() == null) {
                QzoneFeedVistorReportService.getInstance().reportExposure(this.data, this.view);
            }
            // The video-ad share URL is reported only when the thumb exists and has a non-empty
            // action URL, so an empty URL never reaches ClickReport.
            if (this.data.getFeedCommInfo().isVideoAdvShareFeed() && this.data.getLeftThumb() != null && !TextUtils.isEmpty(this.data.getLeftThumb().getActionUrl())) {
                ClickReport.reportUrl("1", "", this.data.getLeftThumb().getActionUrl(), true);
            }
            if (this.data.getFeedCommInfo().isNeedFollowBtn() && this.data.getFeedCommInfo().isLikeRecommFamousFeed()) {
                ClickReport.report(580, 1, "", true, new String[0]);
            }
            // This checks the original feed's common info, read through the safe getter, not this
            // feed's own.
            if (this.data.getOriginalInfoSafe().getFeedCommInfo().isNeedFollowBtn()) {
                ClickReport.report("462", "1", "2", true);
            }
            // Checking for 0 and setting 1 before any report means a later run on the same feed
            // object skips this block; a feed without operation info never enters it.
            if (this.data.getOperationInfo() != null && this.data.getOperationInfo().hasReportExposure == 0) {
                this.data.getOperationInfo().hasReportExposure = 1;
                if (this.data.getFeedCommInfo().needAdvReport()) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    // The handler gets a 1-based position: the item at index 4 is sent as 5.
                    msg.arg1 = this.position + 1;
                    msg.obj = this.data;
                    QZoneFriendFeedAdapter.getFeedActivity(this.adapter).getHandler().sendMessage(msg);
                }
                QZoneFriendFeedAdapter.dispatchFeedReport(this.adapter, this.data);
                QZoneGoumaiFeedLuopanReport.reportFeed(this.data);
                // Any one of the three flags triggers the QBoss exposure.
                if ((this.data.getFeedCommInfo() != null && this.data.getFeedCommInfo().needQbossReport())
                        || this.data.getFeedCommInfo().isFamousSpaceRecommFeed() || this.data.getFeedCommInfo().isPlayBarFeed()) {
                    String str;
                    CellOperationInfo mInfo = this.data.getOperationInfo();
                    // The QBoss trace id comes from the operation info's qbossTrace, or is null
                    // when there is no operation info.
                    if (mInfo == null) {
                        str = null;
                    } else {
                        str = mInfo.qbossTrace;
                    }
                    QBossReportManager.getInstance().reportExposure(str, null);
                }
                if (this.data.getUser() != null) {
                    UserMedal undoneUserInfo = this.data.getUser().medal;
                    // Only medal type 0 is reported: state 2 and state 3 send different report
                    // values, and any other state sends nothing.
                    if (undoneUserInfo != null && undoneUserInfo.medalType == 0) {
                        if (undoneUserInfo.medalState == 2) {
                            ClickReport.report("411", "1", "1");
                        } else if (undoneUserInfo.medalState == 3) {
                            ClickReport.report("411", "1", "2");
                        }
                    }
                }
            }
        }
    }
}
