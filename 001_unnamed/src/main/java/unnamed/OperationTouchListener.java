package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * Touches on the background of a full-screen feed video's control panel: the panel takes them
 * (they do not reach the video below), and a tap on it hides the controls.
 */
public class OperationTouchListener implements View.OnTouchListener {
    final FeedAutoVideoFull video;

    public OperationTouchListener(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.video.hideOperationAnimated();
        }
        return true;
    }
}
