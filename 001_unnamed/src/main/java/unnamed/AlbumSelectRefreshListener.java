/*
 * Connects a pull-to-refresh widget to the album selection screen. Pulling reloads the album list,
 * a finished refresh hides the progress indicator, and a reset only logs. The widget drives these
 * callbacks, and this class keeps only the activity reference.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumSelectRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final QZonePersonalAlbumSelectActivity activity;

    public AlbumSelectRefreshListener(QZonePersonalAlbumSelectActivity qzonepasa) {
        activity = qzonepasa;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNm4zJ72zLELSmqgt9LPfJDHwAu4MaeicFdBkrsAxgwun", 1);
        // This only starts the reload; hideProgress runs separately, once the widget reports that
        // the refresh has finished.
        activity.refreshAlbumList();
    }

    @Override
    public void onRefreshFinished(PullToRefreshBase pulltorefreshbase) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNm4zJ72zLELSfq+cL+nfq8DMMVUhHYz1YvAC7gxp6JwV0GSuwDGDC6c=", 1);
        activity.hideProgress();
    }

    @Override
    public void onRefreshReset(PullToRefreshBase pulltorefreshbase) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNhiw9obA3tzq/ge6E2+KoV7wAu4MaeicFdBkrsAxgwun", 1);
    }
}
