/*
 * Business-update observer that compares a returned OpenID with the one given at construction. It
 * handles only update type 1 that carries an OpenID object. If that object's openID is non-null
 * and differs from the expected value, the photo activity shows its confirmation dialog.
 */
package unnamed;

import android.app.Activity;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.OpenID;

import mqq.app.MobileQQ;

public class OpenIdCheckObserver
  implements BusinessObserver
{
  final PhotoActivity activity;
  final String openId;

  public OpenIdCheckObserver(PhotoActivity activity, String openId)
  {
    this.activity = activity;
    this.openId = openId;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onUpdate(int paramInt, boolean paramBoolean, Object paramObject)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOR9EdQbZaOa2/mEnAfQKBq3D9TpvZESs9Vt5/CvyVuCaNuorUgdDyzMIz8GLcD9qqYhVcJZgDZPBLOmxdL7kTa3oaA12gNtfe");
    if ((paramInt == 1) && ((paramObject instanceof OpenID)))
    {
      OpenID id = (OpenID)paramObject;
      // A null openID is skipped, so a missing value never opens the dialog, and an equal value
      // means no action.
      if ((id.openID != null) && (!id.openID.equals(this.openId))) {
        this.activity.showOpenIdConfirmDialog((Activity)this.activity);
      }
    }
  }
}
