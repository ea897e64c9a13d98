/*
 * Touch handler for the feed screen that hides the activity's panel whenever the panel is visible
 * when a touch arrives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunFeedTouchListener
    implements android.view.View.OnTouchListener
{

    public QunFeedTouchListener(QzoneQunFeedActivity qzonequnfeedactivity)
    {
        activity = qzonequnfeedactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMi4/3tKsLLt+gepvwzrSrptB3x/L9Hpbo/g++WjYpZi4atNkzw8ZRprDszQFtAjEEhehoDXaA2194=", 1);
        int i = com.syteria.qun.ui.activity.QzoneQunFeedActivity.getPanelView(activity).getVisibility();
        // 0 is View.VISIBLE; a hidden or gone panel is left alone.
        if(i == 0)
            com.syteria.qun.ui.activity.QzoneQunFeedActivity.hidePanelFor(activity);
        // Returning true consumes every touch event, even when the panel was not shown, so the
        // view's own touch handling does not run.
        return true;
    }

    final QzoneQunFeedActivity activity;
}
