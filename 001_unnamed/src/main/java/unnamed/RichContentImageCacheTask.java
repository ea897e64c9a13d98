/*
 * Counterpart of MultiImageCacheTask for the rich content adapter: when run, it fetches the
 * picture cut info for the given image view from the adapter's context and stores it in the
 * adapter's photo info map at the given position.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.syteria.widget.FeedImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RichContentImageCacheTask implements Runnable
{
  public RichContentImageCacheTask(FeedDetailRichContentAdapter adapter, int position, FeedImageView view)
  {
    this.adapter = adapter;
    this.position = position;
    this.view = view;
  }

  final FeedDetailRichContentAdapter adapter;
  final int position;
  final FeedImageView view;

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1jfQma+kzSW7HsRMGjSxthMnI+Pl8cDqYYff4AtH6l+KaK3M3Sr3sO/CDdE6kg4TxyCOFIK5RFOWB67dfsCiV/RrKSPy1BzTWn1cW6xmbjHCp4rwPz+MVS9", 0);
    // This is the map that RichContentPhotoClickListener sends with its code 16 message. The cast
    // throws unless the context is a QzoneDetailActivity.
    FeedDetailRichContentAdapter.getPhotoInfoMap(adapter).put(position, ((QzoneDetailActivity) FeedDetailRichContentAdapter.accessContext(adapter)).getPictureCutInfo(view));
  }
}
