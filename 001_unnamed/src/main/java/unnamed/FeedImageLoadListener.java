/*
 * Drives a FeedImageView's loading-progress state from the callbacks of its asynchronous image
 * load. Progress callbacks store the fraction as a 0..100 integer and redraw when it changes; a
 * finished load clears the suppressed flag and, if no progress arrived, jumps to 100; a failure
 * sets the suppressed flag, and a cancel turns loading off. Each callback works through
 * FeedImageView's static accessors on the one view given at construction.
 */
package unnamed;

import com.syteria.widget.AsyncImageable;
import com.syteria.widget.FeedImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedImageLoadListener
    implements AsyncImageable.AsyncImageListener
{
    final FeedImageView feedImageView;

    public FeedImageLoadListener(FeedImageView feedImageView)
    {
        this.feedImageView = feedImageView;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/BCmku20C+hSuS93ClJdnlbuwdJjksk1hpsXGNTpN5PIaGzjijigwGh+zjoTWsOugLJcm7BFW+Rul6HorICYViA=", 0);
        // Cleared on every successful load, undoing the flag that onImageFailed sets.
        FeedImageView.setLoadingSuppressed(this.feedImageView, false);
        if ((FeedImageView.isLoading(this.feedImageView)) && (FeedImageView.getProgress(this.feedImageView) == 0))
        {
            // A load with no progress events (served at once) completes the ring; stamping the time
            // keeps a full ring from flashing.
            FeedImageView.setProgress(this.feedImageView, 100);
            FeedImageView.setLoadStartTime(this.feedImageView, System.currentTimeMillis());
            this.feedImageView.invalidate();
        }
    }

    @Override
    public void onImageFailed(AsyncImageable imageable)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/BCmku20C+hSuS93ClJdnlbuwdJjksk1hpsXGNTpN5PIkEBhZJyxQHJw8efh75ajziW0idNhkgZ6nivA/P4xVL0=", 0);
        FeedImageView.setLoadingSuppressed(this.feedImageView, true);
    }

    @Override
    public void onImageProgress(AsyncImageable imageable, float progress)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/BCmku20C+hSuS93ClJdnlbuwdJjksk1hpsXGNTpN5PIT9KGhsKzYFzMCkiGdCqb2LZn3T80lQO492Y9Y1JZ58SeK8D8/jFUvQ==", 0);
        if (FeedImageView.isLoading(this.feedImageView))
        {
            // Truncates rather than rounds, so 0.257 becomes 25; the comparison below skips the
            // redraw when a callback does not move the whole percent.
            int i = (int)(100.0F * progress);
            if (i != FeedImageView.getProgress(this.feedImageView))
            {
                FeedImageView.setProgress(this.feedImageView, i);
                this.feedImageView.invalidate();
            }
        }
    }

    @Override
    public void onImageCanceled(AsyncImageable imageable)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/BCmku20C+hSuS93ClJdnlbuwdJjksk1hpsXGNTpN5PIpPBSZOAkJhlw8efh75ajziW0idNhkgZ6nivA/P4xVL0=", 0);
        // Unlike a failure, a cancel leaves the suppressed flag as it was; with loading off, later
        // progress callbacks are ignored by the isLoading check.
        FeedImageView.setLoading(this.feedImageView, false);
    }
}
