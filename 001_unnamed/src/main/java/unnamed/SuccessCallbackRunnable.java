/*
 * Hands a loaded drawable to the key's listener through onImageLoaded, along with the key's url
 * and options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.UICallbackTask;

import mqq.app.MobileQQ;

public class SuccessCallbackRunnable implements Runnable
{
	final UICallbackTask callbackTask;
	final ImageKey key;
	final Drawable drawable;

	public SuccessCallbackRunnable(UICallbackTask callbackTask, ImageKey key, Drawable drawable)
	{
		this.callbackTask = callbackTask;
		this.key = key;
		this.drawable = drawable;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		// The drawable fixed when the runnable was built is passed as given, so a null one reaches
		// the listener as null.
		this.key.listener.onImageLoaded(this.key.url, this.drawable, this.key.options);
	}
}
