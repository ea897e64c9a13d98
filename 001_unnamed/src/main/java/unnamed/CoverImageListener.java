/*
 * Image-load callbacks for the cover container that only recolor its background view: a color from
 * resources while a load runs, and transparent when it fails. Progress and success are ignored, so
 * after a successful load the color set at start stays.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;
import android.graphics.Color;

public class CoverImageListener
  implements AsyncImageable.AsyncImageListener
{
  final QZoneCoverContainer container;

  public CoverImageListener(QZoneCoverContainer paramQZoneCoverContainer)
  {
    this.container = paramQZoneCoverContainer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadFailed(AsyncImageable paramAsyncImageable)
  {
    // The background view is fetched again on each call and may be null, in which case nothing
    // changes.
    if (QZoneCoverContainer.getBackgroundView(this.container) != null)
      QZoneCoverContainer.getBackgroundView(this.container).setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public void onLoadProgress(AsyncImageable paramAsyncImageable, float paramFloat)
  {
  }

  @Override
  public void onLoadStart(AsyncImageable paramAsyncImageable)
  {
    if (QZoneCoverContainer.getBackgroundView(this.container) != null)
      QZoneCoverContainer.getBackgroundView(this.container).setBackgroundColor(this.container.getResources().getColor(QZoneCoverContainer.getColorResId(6)));
  }

  @Override
  public void onLoadSuccess(AsyncImageable paramAsyncImageable)
  {
  }
}
