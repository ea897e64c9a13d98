/*
 * Touch listener for the album screen that closes the panel when it is open. It logs each event,
 * reads the panel layout's visibility through the activity's static getter, and calls hidePanelOf
 * only when the layout is VISIBLE.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumBaseTouchListener implements View.OnTouchListener {
    final QZoneAlbumBaseActivity activity;

    public AlbumBaseTouchListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2E+HB0dTK4EI7Qsrliv/zII4zj4oW3cwV13LRcvxNdr84/3tKsLLt+gepvwzrSrptB3x/L9Hpbo/g++WjYpZi4atNkzw8ZRprDszQFtAjEEhehoDXaA2194=", 1);
        // A touch while the album container is visible hides the panel.
        if (QZoneAlbumBaseActivity.getPanelLayout(this.activity).getVisibility() == View.VISIBLE) {
            QZoneAlbumBaseActivity.hidePanelOf(this.activity);
            return true;
        }
        // Both branches return true, so every touch event reaching this view is consumed, whether
        // or not the panel was showing.
        return true;
    }
}
