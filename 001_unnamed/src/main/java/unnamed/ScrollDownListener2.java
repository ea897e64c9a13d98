package unnamed;

import android.view.MotionEvent;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.syteria.widget.ExtendScrollView;

/**
 * A touch-down on the new shared album form outside the name field and its clear button closes
 * the keyboard. The touch is never consumed, so the form still scrolls and its views get the tap.
 */
public class ScrollDownListener2 implements ExtendScrollView.OnDownListener {
    final QZoneNewShareAlbumActivity activity;

    public ScrollDownListener2(QZoneNewShareAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDownTouch(MotionEvent event) {
        if (QZoneNewShareAlbumActivity.isTouchOutside(this.activity, event)) {
            this.activity.hideKeyboard();
        }
        return false;
    }
}
