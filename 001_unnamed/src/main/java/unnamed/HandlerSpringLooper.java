/*
 * Drives a spring loop by reposting a tick runnable to a Handler. start sets the running flag,
 * stamps the start time and keeps one tick queued. Each HandlerTickRunnable run then reposts
 * itself until stop clears the flag.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SpringLooper;

import mqq.app.MobileQQ;

/** Handler-based looper, used below API 16 where Choreographer is not available. */
class HandlerSpringLooper extends SpringLooper {
	public static SpringLooper newInstance() {
		// A Handler built with no arguments binds to the calling thread's looper, so the calling
		// thread must have one.
		return new HandlerSpringLooper(new Handler());
	}
	
	final Handler handler;
	final Runnable tickRunnable;
	long lastFrameTime;
	boolean running;

	public HandlerSpringLooper(Handler handler) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.handler = handler;
		tickRunnable = new HandlerTickRunnable(this);
	}

	@Override
	public void start() {
		if (running) {
			return;
		}

		running = true;
		lastFrameTime = SystemClock.uptimeMillis();
		handler.removeCallbacks(tickRunnable);
		handler.post(tickRunnable);
	}

	@Override
	public void stop() {
		running = false;
		handler.removeCallbacks(tickRunnable);
	}
}
