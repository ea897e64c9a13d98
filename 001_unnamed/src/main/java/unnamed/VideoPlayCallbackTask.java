/*
 * Runnable that refreshes the adapter's helper when run. The helper is read at run time, not at
 * construction, and if it is null then the task does nothing.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoPlayCallbackTask
    implements Runnable
{

    public VideoPlayCallbackTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback videoplayinfocallback, QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter)
    {
        callback = videoplayinfocallback;
        adapter = qzonevideorecommendlistadapter;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // The null check happens when the task runs, so a helper set after posting is still used.
        if(adapter.helper != null)
            adapter.helper.update();
    }

    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;
}
