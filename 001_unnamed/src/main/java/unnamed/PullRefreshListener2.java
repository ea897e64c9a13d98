/*
 * Refresh listener bound to a QZoneSharePhotoListActivity. A pull refresh calls doRefresh2 on the
 * activity, and refresh completion logs through QZLog before calling stopRefreshing. Load-more
 * only writes a log entry, and every callback first logs through CrowdLogCat.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PullRefreshListener2
        implements PullToRefreshBase.OnRefreshListener
{
    /**
     * Activity given at construction; every refresh and completion callback acts on this instance.
     */
    final QZoneSharePhotoListActivity location;

    public PullRefreshListener2(QZoneSharePhotoListActivity activity)
    {
        this.location = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
        // Only logs, so a load-more request starts no loading on the activity.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx23TiGwXyBf/rDieN2VLcpJZeXHaHJUNC4Oh0svoYki2odC5UREnuMsvWk3emsxcDA3CNv7DuNVkEuS0o4zcZcJOWrxRhsTmA9RoG6TuMtdhfQ==", 0);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx23TiGwXyBf/rDieN2VLcpJZeXHaHJUNC4Oh0svoYki2odC5UREnuMsvWk3emsxcDA3FRnf/8l092QnmxpBmqX3dWrxRhsTmA9RoG6TuMtdhfQ==", 0);
        // Refresh work is delegated to the activity's doRefresh2; this listener keeps no state of
        // its own.
        this.location.doRefresh2();
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx23TiGwXyBf/rDieN2VLcpJZeXHaHJUNC4Oh0svoYki2odC5UREnuMsvWk3emsxcDA3FRnf/8l092f1y9W3rmKiklElvx65N/m1avFGGxOYD1GgbpO4y12F9", 0);
        QZLog.log("QZLog", "QZoneSharePhotoListActivity\t onRefreshComplete()");
        // Ends the refreshing state shown for the pull.
        this.location.stopRefreshing();
    }
}
