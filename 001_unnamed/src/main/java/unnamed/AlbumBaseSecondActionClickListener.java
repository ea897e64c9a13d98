/*
 * Handles a click on the album screen's second action. After logging, it hides the panel through
 * hidePanelOf and then calls onCreateAlbumClicked, the same hide-then-act order the first and
 * third action listeners use.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumBaseSecondActionClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity activity;

    public AlbumBaseSecondActionClickListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2E+HB0dTK4EI7Qsrliv/zII4zj4oW3cwV13LRcvxNdr84/3tKsLLt+gepvwzrSrptB3x/L9Hpbo/Pjq8Fw5HEDPjy65hRLKnLC7CGq1gjpVH", 1);
        QZoneAlbumBaseActivity.hidePanelOf(this.activity);
        this.activity.onCreateAlbumClicked();
    }
}
