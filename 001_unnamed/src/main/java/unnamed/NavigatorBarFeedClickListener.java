/*
 * Click handler that records the click, then asks the navigator bar's navigate listener to open a
 * fixed feed route.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.navigationbar.NavigatorBar;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class NavigatorBarFeedClickListener
  implements View.OnClickListener
{
  final NavigatorBar navigatorBar;
  
  public NavigatorBarFeedClickListener(NavigatorBar navigatorBar)
  {
    this.navigatorBar = navigatorBar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(View view)
  {
    // The click is recorded even when no navigate listener is set.
    RDMEtraMsgCollector.getInstance().recordClick(NavigatorBar.TAG, view);
    // Without a navigate listener, the click does nothing beyond the recording above. The fourth
    // argument is 0, boxed by Integer.valueOf.
    if (this.navigatorBar.navigateListener != null) {
      this.navigatorBar.navigateListener.onNavigate(1, "mqzone://arouse/myfeed", this.navigatorBar, Integer.valueOf(0), null);
    }
  }
}
