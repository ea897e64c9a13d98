/*
 * Adapts AsyncOptions so that any size change reported for the owning image invalidates that
 * AsyncImageableImpl's current image. It holds the impl it was built for and adds no other
 * behaviour.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageable.AsyncImageableImpl;
import com.syteria.widget.AsyncImageable.AsyncOptions;

import mqq.app.MobileQQ;

/**
 * Implementation of AsyncOptions that invalidate image when size changed.
 *
 */
public class AsyncImageableOptions extends AsyncOptions
{
	final AsyncImageableImpl impl;
	
	public AsyncImageableOptions(AsyncImageableImpl impl)
	{
		super();
		this.impl = impl;
		// dalvik pre-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}
	
	@Override
    protected void onSizeChanged(int width, int height)
    {
		// The new width and height are not passed on, so invalidation does not depend on the
		// actual dimensions.
		AsyncImageableImpl.invalidateImage(impl);
    }
}
