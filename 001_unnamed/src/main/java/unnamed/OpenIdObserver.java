/*
 * Listens for an OpenID result and shows a confirmation dialog on the photo activity when the
 * returned ID differs from the one this observer was created with.
 */
package unnamed;

import android.app.Activity;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.OpenID;

import mqq.app.MobileQQ;

public class OpenIdObserver
  implements BusinessObserver
{
  final PhotoActivity photoActivity;
  final String openId;

  public OpenIdObserver(PhotoActivity photoActivity, String openId)
  {
    this.photoActivity = photoActivity;
    this.openId = openId;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onUpdate(int paramInt, boolean paramBoolean, Object paramObject)
  {
    // Only update type 1 carrying an OpenID counts, and the success flag is not checked. A null or
    // matching ID shows nothing.
    if ((paramInt == 1) && ((paramObject instanceof OpenID)))
    {
      OpenID localOpenID = (OpenID)paramObject;
      if ((localOpenID.openID != null) && (!localOpenID.openID.equals(this.openId)))
        this.photoActivity.showOpenIdConfirmDialog((Activity)this.photoActivity);
    }
  }
}
