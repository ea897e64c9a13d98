/*
 * Reports load progress to the key's listener, passing the url, the progress value fixed when the
 * runnable was built, and the key's options.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.UICallbackTask;

import mqq.app.MobileQQ;

public class ProgressCallbackRunnable implements Runnable
{
	final UICallbackTask callbackTask;
	final ImageKey key;
	final float progress;

	public ProgressCallbackRunnable(UICallbackTask callbackTask, ImageKey key, float progress)
	{
		this.callbackTask = callbackTask;
		this.key = key;
		this.progress = progress;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		// The listener is read from the key when run, so it must be set by then.
		this.key.listener.onImageProgress(this.key.url, this.progress, this.key.options);
	}
}
