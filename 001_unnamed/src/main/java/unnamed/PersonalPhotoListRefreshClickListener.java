/*
 * Forwards a click on its view to the activity's finishSelection with false, the counterpart of
 * the footer listener that passes true. It keeps no state beyond the activity reference.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListRefreshClickListener
    implements android.view.View.OnClickListener
{

    final QZonePersonalPhotoListActivity activity;

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAUWVC/GV9MhVJhPlBZa1tbb3nZOANQFaC4vlf0nTbf0yfmXD/8fLsyoZRBG7kpDzjuOk3CAgzI2c23iHHDrxwq4=", 1);
        QZonePersonalPhotoListActivity.finishSelection(activity, false);
    }

    public PersonalPhotoListRefreshClickListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
