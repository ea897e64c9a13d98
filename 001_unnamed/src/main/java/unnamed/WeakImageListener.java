package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageable.AsyncImageableImpl;
import com.syteria.widget.AsyncImageable;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;
import com.tencent.component.network.utils.AssertUtil;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class WeakImageListener
  implements ImageLoader.ImageLoadListener
{
  private WeakReference implRef;

  public WeakImageListener(AsyncImageable.AsyncImageableImpl paramAsyncImageableImpl)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    // The target is asserted non-null through AssertUtil.assertTrue before it is wrapped.
    AssertUtil.assertTrue(paramAsyncImageableImpl != null);
    this.implRef = new WeakReference(paramAsyncImageableImpl);
  }

  private AsyncImageable.AsyncImageableImpl getImpl()
  {
    // This returns null both when the collector has cleared the reference and when implRef is
    // null, so each caller needs only one null check.
    return this.implRef != null ? (AsyncImageable.AsyncImageableImpl)this.implRef.get() : null;
  }

  @Override
  public void onImageCanceled(String paramString, ImageLoader.Options paramOptions)
  {
    AsyncImageable.AsyncImageableImpl localAsyncImageableImpl = getImpl();
    if ((localAsyncImageableImpl != null) && (!AsyncImageable.AsyncImageableImpl.isUrlOutdated(localAsyncImageableImpl, paramString)))
    {
      // A cancel leaves the current image untouched and only clears the load state before the end
      // notice.
      AsyncImageable.AsyncImageableImpl.resetState(localAsyncImageableImpl);
      AsyncImageable.AsyncImageableImpl.notifyLoadEnd(localAsyncImageableImpl);
    }
  }

  @Override
  public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    AsyncImageable.AsyncImageableImpl localAsyncImageableImpl = getImpl();
    if ((localAsyncImageableImpl != null) && (!AsyncImageable.AsyncImageableImpl.isUrlOutdated(localAsyncImageableImpl, paramString)))
    {
      AsyncImageable.AsyncImageableImpl.applyDrawable(localAsyncImageableImpl, paramDrawable);
      AsyncImageable.AsyncImageableImpl.notifyLoaded(localAsyncImageableImpl);
    }
  }

  @Override
  public void onImageProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
    AsyncImageable.AsyncImageableImpl localAsyncImageableImpl = getImpl();
    // Progress values pass straight through, so only the target decides how they are shown.
    if ((localAsyncImageableImpl != null) && (!AsyncImageable.AsyncImageableImpl.isUrlOutdated(localAsyncImageableImpl, paramString)))
      AsyncImageable.AsyncImageableImpl.updateProgress(localAsyncImageableImpl, paramFloat);
  }

  @Override
  public void onImageFailed(String paramString, ImageLoader.Options paramOptions)
  {
    AsyncImageable.AsyncImageableImpl localAsyncImageableImpl = getImpl();
    if ((localAsyncImageableImpl != null) && (!AsyncImageable.AsyncImageableImpl.isUrlOutdated(localAsyncImageableImpl, paramString)))
    {
      AsyncImageable.AsyncImageableImpl.applyFailedImage(localAsyncImageableImpl);
      localAsyncImageableImpl.onLoadFailed(paramString);
      // Reset and the end notice come after the failure image and onLoadFailed, so anything
      // reacting to the end sees the failure already applied.
      AsyncImageable.AsyncImageableImpl.resetState(localAsyncImageableImpl);
      AsyncImageable.AsyncImageableImpl.notifyLoadEnd(localAsyncImageableImpl);
    }
  }
}
