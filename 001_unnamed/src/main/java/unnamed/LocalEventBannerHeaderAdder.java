/*
 * When run, adds a banner view as a header of the controller's refreshable list and logs the step
 * under the controller's log tag.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class LocalEventBannerHeaderAdder
  implements Runnable
{
  final AlbumListTabSpecViewController controller;
  final View view;

  public LocalEventBannerHeaderAdder(AlbumListTabSpecViewController controller, View view)
  {
    this.controller = controller;
    this.view = view;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QZLog.log(this.controller.logTag, "showLocalEventPhotoGuideBanner: addHeaderView");
    // The header goes on the list inside the refresh wrapper, not on the wrapper itself.
    this.controller.mlistView.getRefreshableView().addHeaderView(this.view);
    // A HistoryPhotoCardView is also given the same inner list it was just added to. Other views
    // get no further setup.
    if ((this.view instanceof HistoryPhotoCardView))
      ((HistoryPhotoCardView)this.view).setHostListView(this.controller.mlistView.getRefreshableView());
  }
}
