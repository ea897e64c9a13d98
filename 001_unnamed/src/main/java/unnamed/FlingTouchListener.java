/*
 * Routes raw touch events on the video recommend screen to the activity. Each action first sets
 * the activity's loading flag: true for down and move, false for all others. It then forwards the
 * event. Up, cancel and every other action also end with handleTouchRelease.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FlingTouchListener implements View.OnTouchListener {

	final QzoneVideoRecommendActivity activity;
	public FlingTouchListener(QzoneVideoRecommendActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking strips the pointer index bits. Multi-touch actions such as ACTION_POINTER_DOWN
		// therefore land in the default branch.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
        	QzoneVideoRecommendActivity.setLoading(activity, true);
        	activity.onTouchDown(event);
            // The video is paused and the wave animation started only when the list adapter
            // exists; onTouchDown runs either way.
            if (activity.listAdapter != null) {
                activity.listAdapter.pauseCurrentVideo();
                QzoneVideoRecommendActivity.startWaveAnimation(activity);
            }
            break;
        case MotionEvent.ACTION_UP:
        	QzoneVideoRecommendActivity.setLoading(activity, false);
            activity.onTouchUp(event);
            activity.handleTouchRelease();
            break;
        case MotionEvent.ACTION_MOVE:
        	QzoneVideoRecommendActivity.setLoading(activity, true);
        	activity.onTouchMove(event);
            break;
        case MotionEvent.ACTION_CANCEL:
        	QzoneVideoRecommendActivity.setLoading(activity, false);
        	activity.onTouchCancel(event);
        	activity.handleTouchRelease();
        	break;
         default:
        	QzoneVideoRecommendActivity.setLoading(activity, false);
            activity.handleTouchRelease();
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after this listener.
		return false;
	}
}
