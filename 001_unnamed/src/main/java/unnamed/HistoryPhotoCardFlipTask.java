/*
 * Runnable that steps a history photo card to its next photo every two seconds. After the last
 * photo it wraps to the first, and it then reposts itself on the card view.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;

import mqq.app.MobileQQ;

public class HistoryPhotoCardFlipTask
  implements Runnable
{
  final HistoryPhotoCardView cardView;

  public HistoryPhotoCardFlipTask(HistoryPhotoCardView cardView)
  {
    this.cardView = cardView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    HistoryPhotoCardView.incrementPhotoIndex(this.cardView);
    // Example: with three photos and index 2, the increment gives 3, which is not below the size,
    // so the index wraps to 0; with no list the index is never wrapped.
    if ((HistoryPhotoCardView.getPhotoList(this.cardView) != null) && (HistoryPhotoCardView.getPhotoIndex(this.cardView) >= HistoryPhotoCardView.getPhotoList(this.cardView).size())) {
      HistoryPhotoCardView.setPhotoIndex(this.cardView, 0);
    }
    HistoryPhotoCardView.updatePhotoAt(this.cardView, HistoryPhotoCardView.getPhotoIndex(this.cardView), true);
    // Reposting makes it repeat until it is removed from the view's queue.
    this.cardView.postDelayed(this, 2000L);
  }
}
