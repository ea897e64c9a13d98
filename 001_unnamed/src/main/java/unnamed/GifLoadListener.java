package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.AutoGifDrawable;

import mqq.app.MobileQQ;

/**
 * Forwards load events to the owning drawable's download listener when it has one.
 */
public class GifLoadListener
	implements ImageLoader.ImageLoadListener
{
	final AutoGifDrawable drawable;

	public GifLoadListener(AutoGifDrawable drawable)
	{
		this.drawable = drawable;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public void onImageFailed(String path, ImageLoader.Options options)
	{
		if (this.drawable.downloadListener != null)
			this.drawable.downloadListener.onDownloadFailed(path, options);
	}

	public void onImageStarted(String key, ImageLoader.Options options)
	{
		if (this.drawable.downloadListener != null)
			this.drawable.downloadListener.onDownloadStart(key, options);
	}

	public void onImageLoaded(String key, Drawable result, ImageLoader.Options options)
	{
		// Only NewGifDrawable results are kept. Any other result is dropped, and no loaded
		// callback fires for it; so is a late result for a drawable recycled since.
		if ((result != null) && ((result instanceof NewGifDrawable)) && (AutoGifDrawable.getLoaderCallback(this.drawable) == this))
		{
			this.drawable.gifDrawable = ((NewGifDrawable)result);
			// The callback is attached before the listener hears about the load, so invalidations
			// reach the view right away.
			this.drawable.gifDrawable.setCallback(AutoGifDrawable.getDrawableCallback(this.drawable));
			if (this.drawable.downloadListener != null)
				this.drawable.downloadListener.onDownloadSuccess(key, this.drawable.gifDrawable, options);
		}
	}

	public void onImageProgress(String path, float process, ImageLoader.Options options)
	{
		if (this.drawable.downloadListener != null)
			this.drawable.downloadListener.onDownloadProgress(path, process, options);
	}
}
