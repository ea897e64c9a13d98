/*
 * Phone-state listener that pauses online-time reporting and the windowed video player while the
 * phone rings. When the phone returns to idle, it resumes both only if the app is in the
 * foreground. It ignores every other state. The creating monitor task is kept as owner.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;

import android.telephony.PhoneStateListener;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.report.QzoneOnlineTimeCollectRptService;

import mqq.app.MobileQQ;

class CallStateListener extends PhoneStateListener
{
  final CallStateMonitorTask owner;

  CallStateListener(CallStateMonitorTask paramCallStateMonitorTask)
  {
    this.owner = paramCallStateMonitorTask;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onCallStateChanged(int paramInt, String paramString)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYJlHC5hKLtwLstrVFtvO7xZU+nO20dZ1yhiLSLeXC4uN+UPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpzAzj4BG74p3dDlDxS9tMkUq84F+3f4U4j2Je+beYbj6/wQmXJYd1gL57ZqUbmvafS+eSbimqAQda3acHAAHg2");
    super.onCallStateChanged(paramInt, paramString);
    // Telephony states: 1 is ringing, and 0 is idle, which drops out of the switch to the code
    // below. 2 is off-hook and shares the default return, so only a ringing event pauses.
    switch (paramInt)
    {
    case 2:
    default:
      return;
    case 1:
      if (QZLog.isDebugEnabled())
        QZLog.logDebug("QzoneOnlineTimeCollectRptService", 2, "CALL_STATE_RINGING");
      QzoneOnlineTimeCollectRptService.getInstance().pauseReport();
      QzoneVideoWindowPlayManager.onPause();
      return;
    case 0:
    }
    if (QZLog.isDebugEnabled())
    {
      String str = "CALL_STATE_IDLE isBackground_Stop:" + !QZoneAppInterface.isForeground();
      QZLog.logDebug("QzoneOnlineTimeCollectRptService", 2, str);
    }
    // While the app is in the background, idle leaves reporting and playback paused.
    if (QZoneAppInterface.isForeground())
    {
      // Resuming happens on any idle event, even without an earlier ringing pause, such as after
      // an outgoing call that went from off-hook straight back to idle.
      QzoneOnlineTimeCollectRptService.getInstance().reportOnlineTime(0);
      QzoneVideoWindowPlayManager.onResume();
    }
  }
}
