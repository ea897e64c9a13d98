/*
 * Content observer that makes the navigator bar reload its state whenever the observed content
 * changes.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.navigationbar.NavigatorBar;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MobileQQ;

public class NavigatorBarSettingsObserver
  extends ContentObserver
{
  final NavigatorBar navigatorBar;
  
  public NavigatorBarSettingsObserver(NavigatorBar navigatorBar, Handler paramHandler)
  {
    // onChange is delivered through the handler given here. With a null handler, the framework
    // calls it on a binder thread instead.
    super(paramHandler);
    this.navigatorBar = navigatorBar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onChange(boolean paramBoolean)
  {
    if (QLog.isColorLevel()) {
      QLog.d(NavigatorBar.TAG, 2, "onChange");
    }
    // The selfChange flag is not read, so every change triggers a reload.
    this.navigatorBar.reloadState();
  }
}
