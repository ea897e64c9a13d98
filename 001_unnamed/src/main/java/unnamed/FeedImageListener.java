/*
 * Forwards async image-load events to a feed image view, keeping its loading-suppressed flag and
 * progress percentage in step and invalidating the view when the drawn progress changes.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.FeedImageView;

import mqq.app.MobileQQ;

public class FeedImageListener
  implements AsyncImageable.AsyncImageListener
{
  final FeedImageView view;

  public FeedImageListener(FeedImageView view)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.view = view;
  }
  
  @Override
  public void onImageLoaded(AsyncImageable paramAsyncImageable)
  {
    // On success, progress is snapped to 100 only if loading is flagged and no progress callback
    // had moved it off 0, and the load start time is reset to now.
    FeedImageView.setLoadingSuppressed(this.view, false);
    if ((FeedImageView.isLoading(this.view)) && (FeedImageView.getProgress(this.view) == 0))
    {
      FeedImageView.setProgress(this.view, 100);
      FeedImageView.setLoadStartTime(this.view, System.currentTimeMillis());
      this.view.invalidate();
    }
  }
  
  @Override
  public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
  {
    if (FeedImageView.isLoading(this.view))
    {
      // The fraction is scaled and truncated, so 0.456 gives 45; invalidation happens only when
      // this integer percent changes, which limits redraws.
      int i = (int)(100.0F * paramFloat);
      if (i != FeedImageView.getProgress(this.view))
      {
        FeedImageView.setProgress(this.view, i);
        this.view.invalidate();
      }
    }
  }
  
  @Override
  public void onImageFailed(AsyncImageable paramAsyncImageable)
  {
    // Failure only suppresses loading and leaves the progress value as it was.
    FeedImageView.setLoadingSuppressed(this.view, true);
  }
  
  @Override
  public void onImageStarted(AsyncImageable paramAsyncImageable)
  {
    FeedImageView.setLoadingSuppressed(this.view, false);
  }
}
