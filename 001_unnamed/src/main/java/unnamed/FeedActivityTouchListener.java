/*
 * Touch listener that passes each touch event on its view to the feed activity's gesture detector.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedActivityTouchListener implements View.OnTouchListener {
    final QZoneFriendFeedActivity activity;

    public FeedActivityTouchListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUohuFhX4ad7LLg5kXOZrCbhErnhVnxHwL9UHbM7ZXLa6TtlUkgbVYnS218PCk0prHMWm7u3NiX8SP9Vj8jST7l/LMknLCuavFXtDKSuDgS8Nv", 1);
        QZoneFriendFeedActivity.getGestureDetector(this.activity).onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the detector has seen it.
        return false;
    }
}
