/*
 * Runnable that moves tab focus in the rapid-comment tab layout to a stored position, so the focus
 * change can be posted and run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RapidCommentEmoView;

import mqq.app.MobileQQ;

public class RapidCommentScrollRunnable
  implements Runnable
{
  final int position;
  final RapidCommentEmoView view;
  
  public RapidCommentScrollRunnable(RapidCommentEmoView view, int position)
  {
    this.view = view;
    this.position = position;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // This expects the view to have a tab layout by the time the runnable runs.
    RapidCommentEmoView.getTabLayout(this.view).setTabFocus(this.position);
  }
}
