/*
 * Drives a spring loop from Choreographer frame callbacks. The callback object is built once in
 * the constructor and reused. start and stop toggle a running flag and keep at most one frame
 * callback queued.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SpringLooper;

import mqq.app.MobileQQ;

class ChoreographerSpringLooper extends SpringLooper {
	public static ChoreographerSpringLooper newInstance() {
		return new ChoreographerSpringLooper(Choreographer.getInstance());
	}

	final Choreographer choreographer;
	final Choreographer.FrameCallback frameCallback;
	long lastFrameTime;
	boolean running;

	public ChoreographerSpringLooper(Choreographer choreographer) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.choreographer = choreographer;
		frameCallback = new ChoreographerFrameCallback(this);
	}

	@Override
	public void start() {
		if (running) {
			return;
		}

		running = true;
		// Stamps the start in uptime milliseconds, the same clock HandlerSpringLooper uses.
		lastFrameTime = SystemClock.uptimeMillis();
		// Removing before posting keeps one pending callback even if an earlier one was still
		// queued.
		choreographer.removeFrameCallback(frameCallback);
		choreographer.postFrameCallback(frameCallback);
	}

	@Override
	public void stop() {
		running = false;
		choreographer.removeFrameCallback(frameCallback);
	}
}
