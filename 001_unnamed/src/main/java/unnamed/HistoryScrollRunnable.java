/*
 * Scrolls the history photo card's list so its header is hidden. This only happens when the card
 * has a scroll container, the card is visible and its header view is not visible.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;
import android.view.View;

public class HistoryScrollRunnable
  implements Runnable
{
  final HistoryPhotoCardView cardView;
  
  public HistoryScrollRunnable(HistoryPhotoCardView cardView)
  {
    this.cardView = cardView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    if ((HistoryPhotoCardView.getScrollContainer(this.cardView) != null) && (this.cardView.getVisibility() == View.VISIBLE) && (HistoryPhotoCardView.getHeaderView(this.cardView).getVisibility() != View.VISIBLE))
    {
      QZLog.info("HistoryPhotoCardView", "onAttachedToWindow: scroll to not see header view, step 2");
      // Resetting to 0 first makes the collapsed-height scroll an absolute position rather than an
      // addition to the current offset.
      HistoryPhotoCardView.getScrollContainer(this.cardView).scrollTo(0, 0);
      HistoryPhotoCardView.getScrollContainer(this.cardView).scrollListBy(HistoryPhotoCardView.getCollapsedHeight());
    }
  }
}
