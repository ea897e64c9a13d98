/*
 * Lazily decodes the bitmaps a feed image view draws: the progress background and foreground, a
 * mark icon and its pressed state, and four corner-icon states. Each static slot is filled only
 * while it is still null, so repeated runs decode nothing that is already present.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageUtil;
import com.syteria.widget.FeedImageView;

import mqq.app.MobileQQ;

public class FeedImageResourceLoader
  implements Runnable
{
  final FeedImageView view;

  public FeedImageResourceLoader(FeedImageView paramFeedImageView)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.view = paramFeedImageView;
  }
  
  @Override
  public void run()
  {
    // The foreground slot guards the progress pair. The background is decoded into this view and
    // copied to the shared slot, then the foreground is decoded, so once the foreground is set
    // neither is decoded again.
    if (FeedImageView.getProgressForeground() == null)
    {
      FeedImageView.setProgressBackground(this.view, ImageUtil.decodeResource(this.view.getResources(), 2130843034));
      FeedImageView.setSharedProgressBackground(FeedImageView.getProgressBackground(this.view));
      FeedImageView.setProgressForeground(ImageUtil.decodeResource(this.view.getResources(), 2130843036));
    }
    // Each icon is checked and decoded on its own, so a slot still null on a later run is decoded
    // again without touching the others.
    if (FeedImageView.getMarkIcon() == null)
      FeedImageView.setMarkIcon(ImageUtil.decodeResource(this.view.getResources(), 2130842459));
    if (FeedImageView.getMarkIconPressed() == null)
      FeedImageView.setMarkIconPressed(ImageUtil.decodeResource(this.view.getResources(), 2130842460));
    if (FeedImageView.getCornerIcon() == null)
      FeedImageView.setCornerIcon(ImageUtil.decodeResource(this.view.getResources(), 2130842715));
    if (FeedImageView.getCornerIconPressed() == null)
      FeedImageView.setCornerIconPressed(ImageUtil.decodeResource(this.view.getResources(), 2130842717));
    if (FeedImageView.getCornerIconSelected() == null)
      FeedImageView.setCornerIconSelected(ImageUtil.decodeResource(this.view.getResources(), 2130842718));
    if (FeedImageView.getCornerIconDisabled() == null)
      FeedImageView.setCornerIconDisabled(ImageUtil.decodeResource(this.view.getResources(), 2130842716));
  }
}
