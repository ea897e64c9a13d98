/*
 * Relays image loader callbacks to an AsyncImageable implementation held only weakly, so a load
 * still in flight does not keep the view alive. Each callback resolves the implementation through
 * getImpl and then asks isOutdated with the url and the request tag. A result for a request the
 * view no longer wants is dropped. A load applies the drawable and then notifies. A failure
 * applies the failed image, clears the pending url and notifies a stop. A cancel clears and
 * notifies a stop, and progress forwards the fraction.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.util.AssertUtil;
import com.syteria.widget.AsyncImageable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.lang.ref.WeakReference;

public class AsyncImageableListener
  implements ImageLoader.ImageLoadListener
{
  /**
   * Weak so the loader can keep this listener until the request ends without holding the view;
   * once the implementation is collected, get returns null and every callback does nothing.
   */
  private WeakReference<AsyncImageable.AsyncImageableImpl> implRef;
  
  public AsyncImageableListener(AsyncImageable.AsyncImageableImpl impl)
  {
    // The implementation must be non-null here; the null checks in the callbacks cover only a
    // later collection.
    AssertUtil.assertTrue(impl != null);
    implRef = new WeakReference<>(impl);
  }
  
  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HVp4RVUCWMRg3YNYwGB9dwbItL4KQriPgQKpyMPMCowZ2kYycyEQWuhZmDtrPT0CawvRqPXZQ4Ct9fhyEdO/hYNTvZiKe8jKnXMtfJrgY5C6T9XFqMjCLuEs3XkV2eJCYIfSpCvXlkMyDr7J4qIlDg=", 0);
    AsyncImageable.AsyncImageableImpl impl = getImpl();
    // The tag is passed only when it is a String; a null options or a tag of another type passes
    // null. The outdated check stops a late result for an earlier url from landing on a view that
    // has since been given another one.
    if (impl != null && !AsyncImageable.AsyncImageableImpl.isOutdated(impl, url, options == null || !(options.tag instanceof String) ? null : (String) options.tag))
    {
      AsyncImageable.AsyncImageableImpl.clearPendingUrl(impl);
      AsyncImageable.AsyncImageableImpl.notifyLoadStopped(impl);
    }
  }
  
  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HVp4RVUCWMRg3YNYwGB9dwbItL4KQriPgQKpyMPMCowZ2kYycyEQWuhZmDtrPT0CawvRqPXZQ4Ct9fhyEdO/hYNTvZiKe8jKnXMtfJrgY5CpPBSZOAkJhmK+bvS0HPCQ949+1xlDBMgnivA/P4xVL0=", 0);
    AsyncImageable.AsyncImageableImpl impl = getImpl();
    if (impl != null && !AsyncImageable.AsyncImageableImpl.isOutdated(impl, url, options == null || !(options.tag instanceof String) ? null : (String) options.tag))
    {
      // The failed image is applied while the url is still pending; the pending url is then
      // cleared, and listeners hear of the stop last.
      AsyncImageable.AsyncImageableImpl.applyFailedImage(impl);
      AsyncImageable.AsyncImageableImpl.clearPendingUrl(impl);
      AsyncImageable.AsyncImageableImpl.notifyLoadStopped(impl);
    }
  }
  
  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HVp4RVUCWMRg3YNYwGB9dwbItL4KQriPgQKpyMPMCowZ2kYycyEQWuhZmDtrPT0CawvRqPXZQ4Ct9fhyEdO/hYNTvZiKe8jKnXMtfJrgY5CkEBhZJyxQHKK+bvS0HPCQ/Gf4zUFtbPen6NzuEeBXbGBEYKuP0Sa/w==", 0);
    AsyncImageable.AsyncImageableImpl impl = getImpl();
    if (impl != null && !AsyncImageable.AsyncImageableImpl.isOutdated(impl, url, options == null || !(options.tag instanceof String) ? null : (String) options.tag))
    {
      // The drawable is set on the view before notifyLoaded, so anything reacting to the
      // notification already sees the new image.
      AsyncImageable.AsyncImageableImpl.applyImage(impl, drawable);
      AsyncImageable.AsyncImageableImpl.notifyLoaded(impl);
    }
  }
  
  @Override
  public void onImageProgress(String url, float progress, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HVp4RVUCWMRg3YNYwGB9dwbItL4KQriPgQKpyMPMCowZ2kYycyEQWuhZmDtrPT0CawvRqPXZQ4Ct9fhyEdO/hYNTvZiKe8jKnXMtfJrgY5CT9KGhsKzYFySJUr/QzxQUnKbYPSGwj8g3j37XGUMEyCeK8D8/jFUvQ==", 0);
    AsyncImageable.AsyncImageableImpl impl = getImpl();
    if (impl != null && !AsyncImageable.AsyncImageableImpl.isOutdated(impl, url, options == null || !(options.tag instanceof String) ? null : (String) options.tag))
    {
      // Progress changes no state; it only forwards the fraction reported by the loader.
      AsyncImageable.AsyncImageableImpl.notifyProgress(impl, progress);
    }
  }
  
  /**
   * Returns null once the implementation has been garbage collected, which is why every caller
   * checks the result.
   */
  private AsyncImageable.AsyncImageableImpl getImpl()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HVp4RVUCWMRg3YNYwGB9dwbItL4KQriPgQKpyMPMCowZ2kYycyEQWuhZmDtrPT0CawvRqPXZQ4Ct9fhyEdO/hYNTvZiKe8jKqKnMsCdeq6+puru1t/FVVq9j/0fQe8t2Q==", 0);
    return implRef.get();
  }
}
