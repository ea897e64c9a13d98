/*
 * Handles a click on the album screen's back control by logging it and passing the activity to
 * toggleAlbumPanel. Unlike the action listeners, it does not call hidePanelOf first and starts no
 * further action.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumBaseBackClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity activity;

    public AlbumBaseBackClickListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2E+HB0dTK4EI7Qsrliv/zII4zj4oW3cwV13LRcvxNdr84/3tKsLLt+i2PR1Ib6lfbcic5q0Da9eBslm8F5hDOfJ0yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j80B1il+eZ4g", 1);
        QZoneAlbumBaseActivity.toggleAlbumPanel(this.activity);
    }
}
