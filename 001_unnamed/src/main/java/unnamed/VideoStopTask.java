package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoStopTask
    implements Runnable
{

    public VideoStopTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback videoplayinfocallback, QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter)
    {
        callback = videoplayinfocallback;
        adapter = qzonevideorecommendlistadapter;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    /**
     * On stop: moves the spring, refreshes the helper, resets fade, then resets the holder's
     * video.
     */
    @Override
    public void run()
    {
        // No overlay auto-hide is pending for a stopped video.
        adapter.cancelAutoHideTimer();
        if(adapter.helper != null)
            adapter.helper.update();
        // The list's scroll spring comes to rest and the stopped item shows its info overlay again.
        adapter.resetScroll();
        adapter.showHolderOverlay(adapter.currentHolder);
    }

    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;
}
