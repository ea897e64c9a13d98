/*
 * Gesture listener for the friend feed activity that turns a leftward fling into a click on the
 * activity's switch button. Other gestures fall back to the default handling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final QZoneFriendFeedActivity activity;

    public FeedSwipeGestureListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUohuFhX4ad7LLg5kXOZrCbhHqg7nG6mYfP8DzAUL9DVsfF97lk0Ofg4nnQTG9WYbf5HbDR+4Qhc4WNTwjxYBjzmhKmKPkr0ztVrf2vUqUIbI+", 1);
        // Only a swipe to the left is handled
        if (e1.getX() - e2.getX() > 60.0f) {
            // A fling counts when the start x exceeds the end x by more than 60 pixels. For
            // example, 300 to 230 gives 70 and triggers the click, while 300 to 250 gives 50 and
            // returns false.
            QZoneFriendFeedActivity.getSwitchButton(this.activity).performClick();
            // Returning true marks the fling as consumed.
            return true;
        }
        return false;
    }
}
