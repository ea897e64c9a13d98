/*
 * Reports a finished load to the key's listener as onImageLoaded with a null drawable, passing the
 * key's url and options.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.UICallbackTask;

import mqq.app.MobileQQ;

public class CompleteCallbackRunnable implements Runnable
{
	final UICallbackTask callbackTask;
	final ImageKey key;

	public CompleteCallbackRunnable(UICallbackTask callbackTask, ImageKey key)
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
		this.key.listener.onImageLoaded(this.key.url, null, this.key.options);
	}
}
