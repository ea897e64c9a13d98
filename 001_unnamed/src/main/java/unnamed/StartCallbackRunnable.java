/*
 * Tells the key's listener that a load has started, passing the key's url and options.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.UICallbackTask;

import mqq.app.MobileQQ;

public class StartCallbackRunnable implements Runnable
{
	final UICallbackTask callbackTask;
	final ImageKey key;

	public StartCallbackRunnable(UICallbackTask callbackTask, ImageKey key)
	{
		this.callbackTask = callbackTask;
		this.key = key;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		// The listener, url and options are read from the key when run, not when the runnable is
		// built.
		this.key.listener.onImageStarted(this.key.url, this.key.options);
	}
}
