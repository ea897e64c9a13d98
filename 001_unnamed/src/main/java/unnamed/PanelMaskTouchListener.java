package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;

/**
 * A touch on the dimmed mask behind an album screen's upload panel closes the panel; the mask
 * takes every touch, so nothing under it reacts while the panel is open.
 */
public class PanelMaskTouchListener implements View.OnTouchListener {
    final QZoneAlbumBaseActivity activity;

    public PanelMaskTouchListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            QZoneAlbumBaseActivity.hidePanelOf(this.activity);
        }
        return true;
    }
}
