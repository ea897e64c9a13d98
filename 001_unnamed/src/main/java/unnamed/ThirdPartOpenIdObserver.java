/*
 * Passes open id updates to the share logic's handler. An update of type 1 carrying an OpenID
 * becomes message 55557, with the OpenID as its obj, and is sent through that handler. If no
 * handler is set the update is dropped, and other updates are ignored.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.ThirdPartShareLogic;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.OpenID;

import mqq.app.MobileQQ;

public class ThirdPartOpenIdObserver
  implements BusinessObserver
{
  final ThirdPartShareLogic logic;

  public ThirdPartOpenIdObserver(ThirdPartShareLogic logic)
  {
    this.logic = logic;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onUpdate(int paramInt, boolean paramBoolean, Object paramObject)
  {
    if ((paramInt == 1) && ((paramObject instanceof OpenID)))
    {
      OpenID localOpenID = (OpenID)paramObject;
      if (this.logic.handler != null)
      {
        Message localMessage = this.logic.handler.obtainMessage(55557);
        localMessage.obj = paramObject;
        this.logic.handler.sendMessage(localMessage);
      }
    }
  }
}
