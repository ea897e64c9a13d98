/*
 * Lets a compat frame callback run as a plain Runnable, such as a posted Handler task. Because no
 * Choreographer timestamp exists here, it supplies System.nanoTime() as the frame time.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.ChoreographerCompat;

import mqq.app.MobileQQ;

public class FrameRunnableAdapter implements Runnable {

	final ChoreographerCompat.FrameCallback callback;
	
	public FrameRunnableAdapter(ChoreographerCompat.FrameCallback callback) {
		super();
		this.callback = callback;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		callback.doFrame(System.nanoTime());
	}
}
