/*
 * Caches crop info for one image of the multi-image adapter: when run, it asks the adapter's
 * context for the picture cut info of the given view and stores it in the adapter's urlMap under
 * the item position.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.adapter.FeedDetailMultiImageAdapter;
import com.syteria.widget.FeedImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MultiImageCacheTask implements Runnable
{
  public MultiImageCacheTask(FeedDetailMultiImageAdapter adapter, int position, FeedImageView view)
  {
    this.adapter = adapter;
    this.position = position;
    this.view = view;
  }

  final FeedDetailMultiImageAdapter adapter;
  final int position;
  final FeedImageView view;

  @Override public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1jfQma+kzSW7A5lRbVIRvGTkVQwJIIlNGr0zmg1bOAtXswj/z0rdVZiqdqOuhAMrP6YOGGEVSemHkQDgX/jHWS5ZQ2WmiMAn7MApyQgzRUjt0Te9vRf0mJ7LsIarWCOlUc=", 0);
    // The cast fails with ClassCastException if the adapter's context is not a
    // QzoneDetailActivity.
    adapter.urlMap.put(position, ((QzoneDetailActivity) adapter.context).getPictureCutInfo(view));
  }
}
