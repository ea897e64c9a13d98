/*
 * Forwards a click on its view to the activity's finishSelection with true. The refresh-click
 * listener calls the same method with false, so that boolean is the only difference between the
 * two paths.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListFooterClickListener
    implements android.view.View.OnClickListener
{

    final QZonePersonalPhotoListActivity activity;

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAUSub4YptQaLav37Nj10lC3+VA8vJKxSjRiUDknPj4nTuHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=", 1);
        QZonePersonalPhotoListActivity.finishSelection(activity, true);
    }

    public PersonalPhotoListFooterClickListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
