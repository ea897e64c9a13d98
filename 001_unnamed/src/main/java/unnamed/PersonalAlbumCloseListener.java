/*
 * Close button handler that sets the activity's list and recent tabs to null and removes the view
 * pager's adapter before finishing the activity. The clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;
import com.syteria.album.ui.base.QZoneBaseTab;

public class PersonalAlbumCloseListener implements View.OnClickListener {

    final QZonePersonalAlbumActivity activity;

    public PersonalAlbumCloseListener(QZonePersonalAlbumActivity qZonePersonalAlbumActivity) {
        this.activity = qZonePersonalAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        QZonePersonalAlbumActivity.setListTab(this.activity, (QZoneBaseTab) null);
        QZonePersonalAlbumActivity.setRecentTab(this.activity, null);
        QZonePersonalAlbumActivity.getViewPager(this.activity).setAdapter(null);
        this.activity.finish();
    }
}
