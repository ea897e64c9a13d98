package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.preview.QzonePictureViewer;

/**
 * Set on the picture viewer's loading view while the original picture downloads: it takes every
 * touch, so the picture beneath can be neither paged nor zoomed until the download ends.
 */
public class TouchListener implements View.OnTouchListener {
    final QzonePictureViewer viewer;

    public TouchListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
