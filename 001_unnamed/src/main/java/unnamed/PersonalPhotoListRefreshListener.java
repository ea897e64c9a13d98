/*
 * Connects the photo list's pull-to-refresh widget to the activity. Pulling down sets the
 * activity's fetch mode to 0 and then starts doRefresh2. Pulling up only hides the progress
 * indicator, and refresh-state changes are logged with no further action.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListRefreshListener
    implements PullToRefreshBase.OnRefreshListener
{

    final QZonePersonalPhotoListActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1j0C2AibmYAR6Vvq7pUR1hjFMIbmZRA3HSiqOKTUxf/rSdMklWEnoKUX57DnY/bPAo7IyeEVKm0c", 1);
        // The mode is set before doRefresh2 runs, so any read of it during that call already sees
        // 0.
        QZonePersonalPhotoListActivity.setFetchMode(activity, 0);
        activity.doRefresh2();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1j0C2AibmYAR6Vvq7pUR1hjFMIbmZRA3HSiqOKTUxf/rO6cxW8RJ4/bcLYZfdpJi/RfnsOdj9s8CjsjJ4RUqbRw=", 1);
        // No fetch starts on pull-up. In this code, the scroll listener's doGetMore2 call is the
        // other place that asks the activity for more.
        activity.hideProgress();
    }

    @Override
    public void onRefreshStateChanged(PullToRefreshBase pulltorefreshbase)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1j0C2AibmYAR6Vvq7pUR1hjFMIbmZRA3HWInez0VnASh3C2GX3aSYv0X57DnY/bPAo7IyeEVKm0c", 1);
    }

    public PersonalPhotoListRefreshListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
