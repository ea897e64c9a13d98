/*
 * Forwards a click on its view to the album select activity's submit-selection routine after
 * logging the event.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalAlbumRetryClickListener
    implements android.view.View.OnClickListener
{

    final QZonePersonalAlbumSelectActivity activity;

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vKQtevkdtLldwi56JKFeT8ITsjvB90kRCK89WUeXVWBNy5SOXtdQMRtaTd6azFwMDT46vBcORxAzCe2njSxYSRk=", 1);
        // The listener holds no state of its own and only passes along the activity it was built
        // with.
        QZonePersonalAlbumSelectActivity.callSubmitSelection(activity);
    }

    public PersonalAlbumRetryClickListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        super();
        activity = qzonepersonalalbumselectactivity;
    }
}
