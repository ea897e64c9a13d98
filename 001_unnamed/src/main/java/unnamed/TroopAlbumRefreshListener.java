/*
 * Connects a pull-to-refresh widget to the group album list: a pull triggers the activity's
 * doRefresh2, and completion hides its progress indicator. The reset callback only logs, so
 * resetting the widget leaves the activity untouched. Each callback ignores which widget fired it.
 */
package unnamed;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener {

    public TroopAlbumRefreshListener(QZoneTroopAlbumListActivity qzonetroopalbumlist) {
        activity = qzonetroopalbumlist;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGKZMXTfH5s551EX1XvW5Ne7bib1quN+93+G6hLvV0s6gUNTj8WqHJOfm3bx0Gymg4PNymSRczUwRVxiARtpqLpA==", 1);
        activity.doRefresh2();
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase pulltorefreshbase) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGKZMXTfH5s551EX1XvW5Ne7bib1quN+93+G6hLvV0s6gUNTj8WqHJOUZfacU6II/MpO0cI/eSjsE83KZJFzNTBFXGIBG2mouk", 1);
        // hideProgress runs here rather than in onRefresh, so the indicator stays up until the
        // widget reports that the refresh is done.
        activity.hideProgress();
    }

    @Override
    public void onRefreshReset(PullToRefreshBase pulltorefreshbase) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGKZMXTfH5s551EX1XvW5Ne7bib1quN+93+G6hLvV0s6iriOaJS+vqONGTSMYAtScrPNymSRczUwRVxiARtpqLpA==", 1);
    }

    final QZoneTroopAlbumListActivity activity;
}
