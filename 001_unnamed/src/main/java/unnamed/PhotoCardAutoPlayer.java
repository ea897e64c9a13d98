/*
 * Advances a history photo card to its next photo and reschedules itself on the card every 2000
 * ms. It keeps cycling until it is removed from the card's message queue.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;

import mqq.app.MobileQQ;

public class PhotoCardAutoPlayer
  implements Runnable
{
  final HistoryPhotoCardView cardView;

  public PhotoCardAutoPlayer(HistoryPhotoCardView cardView)
  {
    this.cardView = cardView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    HistoryPhotoCardView.incrementPhotoIndex(this.cardView);
    // With 3 photos, index 2 becomes 3 and is reset to 0; with no photo list, no wrap is applied.
    if ((HistoryPhotoCardView.getPhotoList(this.cardView) != null) && (HistoryPhotoCardView.getPhotoIndex(this.cardView) >= HistoryPhotoCardView.getPhotoList(this.cardView).size()))
      HistoryPhotoCardView.setPhotoIndex(this.cardView, 0);
    HistoryPhotoCardView.updatePhotoAt(this.cardView, HistoryPhotoCardView.getPhotoIndex(this.cardView), true);
    this.cardView.postDelayed(this, 2000L);
  }
}
