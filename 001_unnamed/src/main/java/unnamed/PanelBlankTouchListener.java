package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * Touching the blank part of the group feed's "more" panel closes the panel and consumes the
 * touch.
 */
public class PanelBlankTouchListener implements View.OnTouchListener {
    final QzoneQunFeedActivity activity;

    public PanelBlankTouchListener(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            QzoneQunFeedActivity.hidePanelFor(this.activity);
        }
        return true;
    }
}
