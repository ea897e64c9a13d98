/*
 * Scrolls a history photo card's scroll container so that its header is out of view. It acts only
 * when the container exists, the card is visible and the header view is not.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;
import android.view.View;

public class HeaderScrollRunnable
  implements Runnable
{
  final HistoryPhotoCardView cardView;

  public HeaderScrollRunnable(HistoryPhotoCardView cardView)
  {
    this.cardView = cardView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    if ((HistoryPhotoCardView.getScrollContainer(this.cardView) != null) && (this.cardView.getVisibility() == View.VISIBLE) && (HistoryPhotoCardView.getHeaderView(this.cardView).getVisibility() != View.VISIBLE))
    {
      QZLog.i("HistoryPhotoCardView", "onAttachedToWindow: scroll to not see header view, step 2");
      // Scrolling to the top first makes the following relative scroll land exactly the collapsed
      // height below the top, whatever the prior offset.
      HistoryPhotoCardView.getScrollContainer(this.cardView).scrollTo(0, 0);
      HistoryPhotoCardView.getScrollContainer(this.cardView).scrollListBy(HistoryPhotoCardView.getCollapsedHeight());
    }
  }
}
