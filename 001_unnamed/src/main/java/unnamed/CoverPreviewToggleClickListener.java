/*
 * On click, asks the preview activity to request the shown cover, but only when the screen is not
 * restricted and the image has loaded.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverPreviewToggleClickListener
    implements android.view.View.OnClickListener
{

    final QZoneCoverPreviewActivity activity;

    public CoverPreviewToggleClickListener(QZoneCoverPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkjipgeTQzeI580ZqEaDgF+JF43r37Bnt+gHbOjWJAARY7y8LFNdxWNWuGDfqQgjjDY4BbxDZPJDQwEFvcnCXMFW", 1);
        // A cover that is already current is skipped unless the set source is 1. Example: a
        // loaded, unrestricted current cover with set source 0 is ignored, while with set source 1
        // it is requested again.
        if(!QZoneCoverPreviewActivity.checkRestricted(activity) && QZoneCoverPreviewActivity.isImageLoaded(activity) && (!QZoneCoverPreviewActivity.checkCurrentCover(activity) || QZoneCoverPreviewActivity.getSetSource(activity) == 1))
            QZoneCoverPreviewActivity.requestCover(activity, true);
    }
}
