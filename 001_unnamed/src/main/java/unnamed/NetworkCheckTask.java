/*
 * Runnable that asks AppNetConnInfo to check network events only when isNetSupport returns false.
 * When it returns true, a run does nothing beyond the log line.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;

import mqq.app.MobileQQ;

public final class NetworkCheckTask
  implements Runnable
{
  public NetworkCheckTask()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYJUdjmdpkVpWp9ssnNX+CT2iA+sUbRN1nEN/OGTCn4DNf+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiAD+eEoXUQNVV5sLBfU4JMvGU/CYofwWK10=");
    if (!AppNetConnInfo.isNetSupport())
      AppNetConnInfo.checkNetEvent();
  }
}
