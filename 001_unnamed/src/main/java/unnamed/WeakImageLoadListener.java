/*
 * Forwards image loader callbacks to an AsyncImageableImpl that is held only through a
 * WeakReference, so a pending load does not keep the impl reachable. Each callback first resolves
 * the reference and checks whether the reported url is still the impl's current one. If the impl
 * has been collected or the url is outdated, the event is dropped.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.syteria.widget.AsyncImageable.AsyncImageableImpl;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

/**
 * 此为一个监听Loader处理的处理接口。
 *
 */
public class WeakImageLoadListener implements ImageLoader.ImageLoadListener
{
	private WeakReference implRef;
	
	public WeakImageLoadListener(AsyncImageableImpl impl)
	{
		// dalvik pre-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		implRef = new WeakReference(impl);
	}
	
	/**
	 * Load start is ignored; only success, failure and progress reach the impl.
	 */
	@Override
	public void onLoadStart(String url, ImageLoader.Options options)
	{
	}

	@Override
	public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options)
	{
        AsyncImageableImpl impl = getImpl();
		// The outdated check stops a late result for an earlier url from replacing the image of a
		// newer request.
		if(impl != null && !AsyncImageableImpl.isUrlOutdated(impl, url))
		{
			AsyncImageableImpl.applyImage(impl, drawable);
			AsyncImageableImpl.notifyLoaded(impl);
		}
	}

	@Override
	public void onLoadFailed(String url, ImageLoader.Options options)
	{
        AsyncImageableImpl impl = getImpl();
        if(impl != null && !AsyncImageableImpl.isUrlOutdated(impl, url))
		{
        	// The failed image is applied and the view invalidated before listeners are told, so
        	// they see the view already in its failed state.
        	AsyncImageableImpl.applyFailedImage(impl);
        	AsyncImageableImpl.invalidateImage(impl);
            AsyncImageableImpl.notifyFailed(impl);
		}
	}

	@Override
	public void onLoadProgress(String url, float val, ImageLoader.Options options)
	{
        AsyncImageableImpl impl = getImpl();
        if(impl != null && !AsyncImageableImpl.isUrlOutdated(impl, url))
        	AsyncImageableImpl.notifyProgress(impl, val);
	}
	
	/** 获取弱引用指向的实例 */
	private AsyncImageableImpl getImpl()
	{
        // This returns null once the impl has been garbage collected, which is why every caller
        // checks for null.
        AsyncImageableImpl impl = (AsyncImageableImpl)implRef.get();
        return impl;
	}
}
