/*
 * Runnable that registers a new CallStateListener with the system TelephonyManager, using the
 * current app's context. An exception from getting the service or registering is logged instead of
 * being thrown.
 */
package unnamed;

import android.telephony.TelephonyManager;

import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class CallStateMonitorTask
  implements Runnable
{
  final QZoneAppInterface app;

  public CallStateMonitorTask(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYJlHC5hKLtwLstrVFtvO7xZU+nO20dZ1yhiLSLeXC4uN+UPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpzAzj4BG74p3dDlDxS9tMkBkcJkiPPwRc=");
    // A new listener is created on every run, so running the task twice registers two listeners
    // and each call event is handled twice.
    CallStateListener localCallStateListener = new CallStateListener(this);
    try
    {
      // 32: listen for call state changes
      ((TelephonyManager)QZoneAppInterface.getCurrent().getSystemService("phone")).listen(localCallStateListener, 32);
      return;
    }
    catch (Exception localException)
    {
      QZLog.e("QZLog", "TelephonyManager exception:" + localException);
    }
  }
}
