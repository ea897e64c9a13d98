package unnamed;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Connects the pull-to-refresh widget's three callbacks to the activity. Pulling to refresh calls
 * tryRefresh, the end of a refresh hides the progress indicator, and a change of pull state is
 * only logged. The listener holds no state beyond the activity reference.
 */
public class PullRefreshListener3
        implements PullToRefreshBase.OnRefreshListener
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public PullRefreshListener3(QzoneTroopAlbumViewPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1j0C2AibmYAR6Vvq7pUR1hjFMIbmZRA3HSiqOKTUxf/rSdMklWEnoKUX57DnY/bPAo7IyeEVKm0c", 1);
        // The refresh is handed entirely to the activity; this callback does not wait for or track
        // its result.
        this.activity.tryRefresh();
    }

    @Override
    public void onRefreshEnd(PullToRefreshBase refreshView) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1j0C2AibmYAR6Vvq7pUR1hjFMIbmZRA3HSiqOKTUxf/rO6cxW8RJ4/bcLYZfdpJi/RfnsOdj9s8CjsjJ4RUqbRw=", 1);
        // Hiding the progress here ties the indicator's lifetime to the widget's refresh cycle, so
        // it stays visible until the widget reports that the refresh has ended.
        this.activity.hideProgress();
    }

    @Override
    public void onPullStateChanged(PullToRefreshBase refreshView) {
        // No UI reacts to pull state changes; the log entry is the only effect.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1j0C2AibmYAR6Vvq7pUR1hjFMIbmZRA3HWInez0VnASh3C2GX3aSYv0X57DnY/bPAo7IyeEVKm0c", 1);
    }
}
