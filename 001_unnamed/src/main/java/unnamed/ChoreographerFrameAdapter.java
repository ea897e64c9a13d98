/*
 * Adapts a compat frame callback to the platform Choreographer callback so it can be posted to a
 * Choreographer, passing each frame time in nanoseconds through unchanged.
 */
package unnamed;

import android.view.Choreographer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.ChoreographerCompat;

import mqq.app.MobileQQ;

public class ChoreographerFrameAdapter implements Choreographer.FrameCallback {

	/**
	 * Must be non-null, because doFrame calls it without a check.
	 */
	final ChoreographerCompat.FrameCallback callback;
	
	public ChoreographerFrameAdapter(ChoreographerCompat.FrameCallback callback) {
		this.callback = callback;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void doFrame(long frameTimeNanos) {
		callback.doFrame(frameTimeNanos);
	}
}
