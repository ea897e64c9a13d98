package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.FeedActionPanelActivity;

/**
 * Touches on the dimmed area around the feed comment panel: a tap there closes the panel the way
 * the back key does (which keeps the draft), and the touch is consumed.
 */
public class EmoLayoutTouchListener implements View.OnTouchListener {

    final FeedActionPanelActivity activity;

    public EmoLayoutTouchListener(FeedActionPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !this.activity.isFinishing()) {
            this.activity.onBackPressed();
        }
        return true;
    }
}
