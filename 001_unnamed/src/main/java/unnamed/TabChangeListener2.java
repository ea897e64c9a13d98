package unnamed;

import android.widget.TabHost;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;

/**
 * The album screen's tab switch: the screen takes the newly shown tab as its current one.
 */
public class TabChangeListener2 implements TabHost.OnTabChangeListener {
    final QZoneAlbumBaseActivity activity;

    public TabChangeListener2(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId != null) {
            QZoneAlbumBaseActivity.onTabSelectedOf(activity, tabId);
        }
    }
}
