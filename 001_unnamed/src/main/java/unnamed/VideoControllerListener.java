/*
 * Turns player controller events for the adapter's current item into click reports and adapter
 * actions. The three advert button handlers and the full-screen handler each walk the adapter's
 * currentHolder, itemData and recommendInfo. If any of these is null, they skip the report;
 * otherwise they report under the shared first argument "584", with a per-event second code and a
 * third value of "1" for original content or "2" otherwise. The full-screen handler also asks the
 * adapter to change orientation, and the jump request is forwarded to the adapter's helper. The
 * dismiss and toggle callbacks do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;

import mqq.app.MobileQQ;

public class VideoControllerListener
    implements VideoControllerView.OnControllerEventListener
{

    /**
     * The adapter is read on every event rather than captured, so whichever holder is current when
     * an event arrives is the one that gets reported.
     */
    final QzoneVideoRecommendListAdapter adapter;

    public VideoControllerListener(QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter) {
        this.adapter = qzonevideorecommendlistadapter;

        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onAdvCloseClick()
    {
        // If there is no current holder, item data or recommend info, the close click goes
        // unreported.
        if(this.adapter.currentHolder != null && this.adapter.currentHolder.itemData != null && this.adapter.currentHolder.itemData.recommendInfo != null)
        {
            // Defaults to "2". For example, an item whose mIsOriginal is true sends "1", and any
            // other item sends "2".
            String s = "2";
            if(this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal)
                s = "1";
            ClickReport.report("584", "9", s, true);
        }
    }

    public void onAdvReplayClick()
    {
        if(this.adapter.currentHolder != null && this.adapter.currentHolder.itemData != null && this.adapter.currentHolder.itemData.recommendInfo != null)
        {
            String s = "2";
            if(this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal)
                s = "1";
            // Same pattern as the close click, with "3" as the event code.
            ClickReport.report("584", "3", s, true);
        }
    }

    public void onAdvSkipClick()
    {
        if(this.adapter.currentHolder != null && this.adapter.currentHolder.itemData != null && this.adapter.currentHolder.itemData.recommendInfo != null)
        {
            String s = "2";
            if(this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal)
                s = "1";
            // Same pattern again, with "8" as the event code.
            ClickReport.report("584", "8", s, true);
        }
    }

    public void onControllerDismiss(View view)
    {
    }

    @Override
    public void onFullScreenClick(View view, boolean flag)
    {
        // The flag parameter is not read; the adapter's own isFullScreen decides whether this
        // click leaves or enters full screen.
        if(this.adapter.isFullScreen)
        {
            // Leaving full screen requests orientation 0 before reporting, and the report is sent
            // with true as its last argument, while the entering branch sends false.
            this.adapter.changeOrientation(0);
            if(this.adapter.currentHolder != null && this.adapter.currentHolder.itemData != null && this.adapter.currentHolder.itemData.recommendInfo != null)
            {
                String s = "2";
                if(this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal)
                    s = "1";
                ClickReport.report("584", "2", s, true);
            }
        } else
        {
            // Entering full screen picks the orientation from the video view's measured size. A
            // 640x360 view (wider than tall) requests 3, while 360x640 or a square 480x480
            // requests 1. With no holder or video view no orientation change is made, but the
            // report below can still be sent.
            if(this.adapter.currentHolder != null && this.adapter.currentHolder.videoView != null)
                if(this.adapter.currentHolder.videoView.getMeasuredWidth() > this.adapter.currentHolder.videoView.getMeasuredHeight())
                {
                    QzoneVideoRecommendListAdapter.sDebugEnabled = true;
                    this.adapter.changeOrientation(3);
                } else
                {
                    this.adapter.changeOrientation(1);
                }
            if(this.adapter.currentHolder != null && this.adapter.currentHolder.itemData != null && this.adapter.currentHolder.itemData.recommendInfo != null)
            {
                String s1 = "2";
                if(this.adapter.currentHolder.itemData.recommendInfo.mIsOriginal)
                    s1 = "1";
                ClickReport.report("584", "1", s1, false);
            }
        }
    }

    @Override
    public void onViewToggle(View view, boolean flag)
    {
    }

    @Override
    public void onRequestJumpAdvUrl()
    {
        // Two early exits, each logged: first no current item data, then no helper. Neither case
        // reaches the jump.
        if(this.adapter.currentHolder == null || this.adapter.currentHolder.itemData == null)
        {
            QZLog.logError(QzoneVideoRecommendListAdapter.getLogTag(), "onRequestJumpAdvUrl error!no data");
            return;
        }
        if(this.adapter.helper == null)
        {
            QZLog.logError(QzoneVideoRecommendListAdapter.getLogTag(), "onRequestJumpAdvUrl error!callback is null");
            return;
        }
        VideoRecommendInfo videorecommendinfo = this.adapter.currentHolder.itemData.recommendInfo;
        // An empty detailText is only logged and execution continues, so the jump below still
        // happens when the action exists.
        if(videorecommendinfo != null && videorecommendinfo.mCellRecommAction != null && TextUtils.isEmpty(videorecommendinfo.mCellRecommAction.detailText))
            QZLog.logError(QzoneVideoRecommendListAdapter.getLogTag(), "onRequestJumpAdvUrl error!tip should be invisible!");
        // The jump needs both the recommend info and its action, and passes the item's list
        // position along with the info.
        if(videorecommendinfo != null && videorecommendinfo.mCellRecommAction != null)
            this.adapter.helper.jumpToAdv(videorecommendinfo, this.adapter.currentHolder.itemData.position);
    }
}
