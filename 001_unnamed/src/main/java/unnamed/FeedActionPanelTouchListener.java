/*
 * Decides whether touches on a view of FeedActionPanelActivity are swallowed. Down and up events
 * close a visible edit panel and are consumed; all other events pass through. Returning false lets
 * the view handle the event normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedActionPanelTouchListener implements View.OnTouchListener {
    final FeedActionPanelActivity activity;

    public FeedActionPanelTouchListener(FeedActionPanelActivity panelActivity) {
        this.activity = panelActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The event starts as consumed; only the branches below that let it through reset this to
        // false.
        boolean consumed = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Intercept touch events when panel visible to close it
                if (FeedActionPanelActivity.getEmoEditPanel(activity) == null || !FeedActionPanelActivity.getEmoEditPanel(activity).isEditVisible()) {
                    // When the panel is missing or its edit area is hidden, the event goes through
                    // untouched.
                    consumed = false;
                } else {
                    FeedActionPanelActivity.getEmoEditPanel(activity).hideInput(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                consumed = false;
                break;
        }
        return consumed;
    }
}
