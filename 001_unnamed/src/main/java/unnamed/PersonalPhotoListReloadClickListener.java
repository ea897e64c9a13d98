/*
 * Opens the activity's action sheet on any click of its view, after logging the click. The
 * listener holds only the activity reference.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListReloadClickListener
    implements android.view.View.OnClickListener
{

    final QZonePersonalPhotoListActivity activity;

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAUWVC/GV9MhVJhPlBZa1tbbbS1whWPeulyJQfx/oAfyL", 1);
        activity.showActionSheet();
    }

    public PersonalPhotoListReloadClickListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
