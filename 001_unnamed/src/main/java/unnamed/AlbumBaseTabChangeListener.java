/*
 * Forwards TabHost tab changes to the album activity. Each change is logged, and the new tab's id
 * string is passed unchanged, together with the activity, to the static onTabSelectedOf.
 */
package unnamed;

import android.widget.TabHost;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumBaseTabChangeListener  implements TabHost.OnTabChangeListener {
    final QZoneAlbumBaseActivity activity;

    public AlbumBaseTabChangeListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2E+HB0dTK4EI7Qsrliv/zII4zj4oW3cwV13LRcvxNdr84/3tKsLLt+g/l+IqVzjF+hZS4RQjCXhL0+lTzWqdPBbmo9ThRtVti/huoS71dLOo0jTHEkLyc0SyP6ry7/+xgi96X6AwMl6N", 1);
        QZoneAlbumBaseActivity.onTabSelectedOf(this.activity, tabId);
    }
}
