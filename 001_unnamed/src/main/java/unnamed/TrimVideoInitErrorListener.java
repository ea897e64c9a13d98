/*
 * Button listener for the init-failure dialog that TrimVideoHandler shows for code 1001; any click
 * finishes the trim activity, reached through the handler's activity field.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class TrimVideoInitErrorListener
  implements DialogInterface.OnClickListener
{
  /**
   * Handler that built the dialog; only its activity field is read.
   */
  final TrimVideoHandler handler;
  
  TrimVideoInitErrorListener(TrimVideoHandler handler)
  {
    this.handler = handler;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBRuWnEVFaj43H56dcEVWlp0Pcf1QLBwCMCdElcQ85HMi1F9cdlXtjQq/WiyVne+WxSbVdR+pN/3Nu+A6HDSNaRNAbELmXADRg1enClzQvP9SZ32twH+zD+69/l8xw0Iv4");
    this.handler.activity.finish();
  }
}
