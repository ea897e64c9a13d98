package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * A touch on the group album list's open panel area closes the panel with its animation; the
 * touch is taken, so the list under it does not react.
 */
public class PanelMaskTouchListener2 implements View.OnTouchListener {
    final QZoneTroopAlbumListActivity activity;

    public PanelMaskTouchListener2(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.hidePanelAnimated();
        }
        return true;
    }
}
