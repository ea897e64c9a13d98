package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.AutoGifDrawable;

import mqq.app.MobileQQ;

/**
 * Forwards load events to the owning drawable's listener when it has one.
 */
public class GifLoadListener
	implements ImageLoader.ImageLoadListener
{
	final AutoGifDrawable drawable;

	private GifLoadListener(AutoGifDrawable drawable)
	{
		this.drawable = drawable;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public void onImageCompleted(String path, ImageLoader.Options options)
	{
		if (this.drawable.loadListener != null)
			this.drawable.loadListener.onImageCompleted(path, options);
	}

	public void onImageStarted(String key, ImageLoader.Options options)
	{
		if (this.drawable.loadListener != null)
			this.drawable.loadListener.onImageStarted(key, options);
	}

	public void onImageLoaded(String key, Drawable result, ImageLoader.Options options)
	{
		// Only NewGifDrawable results are kept. Any other result is dropped, and no loaded
		// callback fires for it.
		if ((result != null) && ((result instanceof NewGifDrawable)))
		{
			this.drawable.gifDrawable = ((NewGifDrawable)result);
			// The callback is attached before the listener hears about the load, so invalidations
			// reach the view right away.
			this.drawable.gifDrawable.setCallback(AutoGifDrawable.getDrawableCallback(this.drawable));
			if (this.drawable.loadListener != null)
				this.drawable.loadListener.onImageLoaded(key, this.drawable.gifDrawable, options);
		}
	}

	public void onImageProgress(String path, float process, ImageLoader.Options options)
	{
		if (this.drawable.loadListener != null)
			this.drawable.loadListener.onImageProgress(path, process, options);
	}
}
