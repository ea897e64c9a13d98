/*
 * Runnable that, when the adapter allows showing the next video, either tells the helper playback
 * is near its end or simply refreshes it. The choice depends on the two positions captured at
 * construction.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoProgressCheckTask
    implements Runnable
{

    public VideoProgressCheckTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback videoplayinfocallback, QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter, long l, long l1)
    {
        callback = videoplayinfocallback;
        adapter = qzonevideorecommendlistadapter;
        startPosition = l;
        endPosition = l1;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // canShowNextVideo gates everything; when it returns false, neither helper call is made.
        if(!adapter.canShowNextVideo())
        {
            return;
        } else
        {
            // Near the end means the start is strictly below the end and at most 3 apart. For
            // example, 10 and 12 qualifies, while 10 and 14, or 12 and 12, falls through to
            // update.
            if(startPosition < endPosition && endPosition - startPosition <= 3L)
            {
                // The near-end signal comes before the overlay is hidden, and the overlay is
                // hidden only in this branch.
                adapter.helper.onNearEnd();
                // The holder is held weakly and may be gone; then its info overlay is left alone.
                QzoneVideoRecommendListAdapter.Holder holder = callback.holderRef.get();
                if(holder != null)
                    adapter.hideHolderOverlay(holder);
            } else
            {
                adapter.helper.update();
            }
            return;
        }
    }

    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;
    final long startPosition;
    final long endPosition;
}
