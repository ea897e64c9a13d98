package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;

import mqq.app.MobileQQ;
import android.view.View;

public class VideoPlayStartTask
    implements Runnable
{

    public VideoPlayStartTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback videoplayinfocallback, QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter)
    {
        callback = videoplayinfocallback;
        adapter = qzonevideorecommendlistadapter;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    /**
     * Runs when playback starts: starts the overlay auto-hide timer, refreshes the helper, may preload
     * recommendations.
     */
    @Override
    public void run()
    {
        // The item's info overlay hides a few seconds into playback.
        adapter.startAutoHideTimer();
        if(adapter.helper != null)
            adapter.helper.update();
        // Recommendation data is loaded only in mode 1.
        if(QZoneConfigHelper.getVideoRecommendMode() == 1)
            QzoneVideoRecommendListAdapter.accessPreloadNextVideos(adapter);
        // show the follow guide on a visible follow button when nothing else is going on
        if(!QzoneVideoRecommendListAdapter.isLoading(adapter) && !adapter.isScrolling && adapter.currentHolder != null && adapter.currentHolder.actionButton != null && adapter.currentHolder.actionButton.getVisibility() == View.VISIBLE && !QzoneVideoRecommendListAdapter.accessIsTransitioning(adapter) && !QzoneVideoRecommendListAdapter.accessIsAutoPlayPaused(adapter) && String.valueOf(adapter.currentHolder.actionButton.getText()).contains("\u5173\u6CE8") && FeedEnv.isGuideAllowed())
        {
            adapter.resetScroll();
            // A tip below the follow button points it out.
            new PopupText(adapter.context, "\u5173\u6CE8TA\uFF0C\u770B\u66F4\u591A\u89C6\u9891").showBelow(adapter.currentHolder.actionButton, 0, 0);
        }
        // Play state is updated on every run, whether or not the tip was shown.
        adapter.updateMoreHint();
    }

    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;
}
