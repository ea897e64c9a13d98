/*
 * Makes the viewer's secondary view invisible; SecondaryHideAnimationListener posts it to the
 * decor view once the hide animation ends.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;
import android.view.View;

class HideSecondaryViewRunnable
  implements Runnable
{
  final SecondaryHideAnimationListener listener;
  
  HideSecondaryViewRunnable(SecondaryHideAnimationListener listener)
  {
    this.listener = listener;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // INVISIBLE keeps the view's layout space, so neighbouring views do not shift when it
    // disappears.
    QzonePictureViewer.getSecondaryView(this.listener.viewer).setVisibility(View.INVISIBLE);
  }
}
