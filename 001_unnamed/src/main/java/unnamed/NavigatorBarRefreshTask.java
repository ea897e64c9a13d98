/*
 * Runnable that reapplies the navigator bar's stored state, then redraws its views and buttons.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.navigationbar.NavigatorBar;

import mqq.app.MobileQQ;

public class NavigatorBarRefreshTask
  implements Runnable
{
  final NavigatorBar navigatorBar;
  
  public NavigatorBarRefreshTask(NavigatorBar navigatorBar)
  {
    this.navigatorBar = navigatorBar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    // The state is applied first so that both refresh calls draw from it.
    this.navigatorBar.applyState(NavigatorBar.getNavigatorState(this.navigatorBar));
    this.navigatorBar.refreshViews();
    this.navigatorBar.refreshButtons();
  }
}
