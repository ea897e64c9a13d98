/*
 * Answers a video player's full-function queries for the recommend list adapter. It reads the
 * adapter's full-screen flag on each call and always reports full function as disabled.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFullFunc;

import mqq.app.MobileQQ;

public class AutoVideoFuncAdapter
    implements FeedAutoVideoFullFunc
{

    /**
     * The adapter is held by reference, so the value isFullScreen returns is whatever the adapter
     * has at that moment.
     */
    final QzoneVideoRecommendListAdapter adapter;

    public AutoVideoFuncAdapter(QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter) {
        this.adapter = qzonevideorecommendlistadapter;

        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public boolean isFullScreen()
    {
        // Nothing is cached, so a full-screen change the adapter makes between calls shows on the
        // next call.
        return this.adapter.isFullScreen;
    }

    @Override
    public boolean isFullFuncEnabled()
    {
        // The full-screen button is always off for this list.
        return false;
    }
}
