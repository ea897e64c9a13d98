/*
 * Closes the activity's emoticon panel on a touch down or up while that panel is showing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.FeedActionPanelActivity;

public class FeedActionTouchListener implements View.OnTouchListener {
    final FeedActionPanelActivity activity;

    public FeedActionTouchListener(FeedActionPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events are consumed only in that case; returning false otherwise leaves every other
        // touch to the view's normal handling.
        if ((event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) || !FeedActionPanelActivity.getEmoEditPanel(activity).isEmoticonPanelShowing()) {
            return false;
        }
        FeedActionPanelActivity.getEmoEditPanel(activity).hideEmoticons();
        return true;
    }
}
