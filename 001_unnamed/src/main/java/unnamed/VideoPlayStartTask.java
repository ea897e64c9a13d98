package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;

import mqq.app.MobileQQ;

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
     * Runs when playback starts: starts the guide timer, refreshes the helper, may load
     * recommendations.
     */
    @Override
    public void run()
    {
        adapter.startGuideTimer();
        if(adapter.helper != null)
            adapter.helper.update();
        // Recommendation data is loaded only in mode 1.
        if(QZoneConfigHelper.getVideoRecommendMode() == 1)
            QzoneVideoRecommendListAdapter.loadRecommendData(adapter);
        // show the follow guide on a visible follow button when nothing else is going on
        if(!QzoneVideoRecommendListAdapter.isLoading(adapter) && !adapter.isScrolling && adapter.currentHolder != null && adapter.currentHolder.actionButton != null && adapter.currentHolder.actionButton.getVisibility() == 0 && adapter.messageHandler != null && !adapter.autoPlay && !QzoneVideoRecommendListAdapter.isPlayingVideo(adapter) && !adapter.isPaused && String.valueOf(adapter.currentHolder.actionButton.getText()).contains("\u5173\u6CE8") && FeedEnv.isGuideAllowed())
        {
            adapter.resetScroll();
            adapter.messageHandler.showTip(adapter.currentHolder.actionButton, 0, 0, 1000L, 1);
        }
        // Play state is updated on every run, whether or not the tip was shown.
        QzoneVideoRecommendListAdapter.updatePlayState(adapter.currentHolder, adapter.helper);
    }

    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;
}
