/*
 * One tick of HandlerSpringLooper: steps the spring system by the milliseconds since the previous
 * tick, then reposts itself with no delay.
 */
package unnamed;

import android.os.SystemClock;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class HandlerTickRunnable implements Runnable {
	
	final HandlerSpringLooper looper;
	
	HandlerTickRunnable(HandlerSpringLooper springLooper) {
		looper = springLooper;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		// Once stop has cleared the flag, a tick that is still queued returns without reposting,
		// which ends the loop.
		if (!looper.running || looper.springSystem == null) {
			return;
		}

		long tempFrameTime = SystemClock.uptimeMillis();
		// For example, a last time of 1000 and a current time of 1016 advance the system by 16 ms.
		looper.springSystem.loop(tempFrameTime - looper.lastFrameTime);
		looper.lastFrameTime = tempFrameTime;
		looper.handler.post(looper.tickRunnable);
	}
}
