/*
 * Button listener for the load-timeout dialog that TrimVideoHandler shows for code 9999; any click
 * finishes the trim activity through the handler's activity field.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class TrimVideoTimeoutListener
  implements DialogInterface.OnClickListener
{
  /**
   * Handler that built the dialog; only its activity field is read.
   */
  final TrimVideoHandler handler;
  
  TrimVideoTimeoutListener(TrimVideoHandler handler)
  {
    this.handler = handler;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBRuWnEVFaj43H56dcEVWlp0Pcf1QLBwCMCdElcQ85HMgoyFzGEHPY7bwbos6r8D7oKt4Ohj9luCrUL983sZ9uTHycP72ptEY7KhLmh8LGinXhqPg6YgsHN3oaA12gNtfe");
    this.handler.activity.finish();
  }
}
