/*
 * Checks the open id reported for a share against the one the share started with. Only updates of
 * type 1 whose data is an OpenID are examined. If that OpenID's openID is non-null and differs
 * from the expected value, the activity's handleOpenIdMismatch runs with the share data. A null
 * openID, a match or any other update is ignored after logging.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.QZoneShareActionActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.OpenID;

import cooperation.qzone.QZoneShareData;

import mqq.app.MobileQQ;

public class ShareOpenIdObserver
  implements BusinessObserver
{
  final QZoneShareActionActivity activity;
  final String openId;
  final QZoneShareData shareData;

  public ShareOpenIdObserver(QZoneShareActionActivity activity, String openId, QZoneShareData shareData)
  {
    this.activity = activity;
    this.openId = openId;
    this.shareData = shareData;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onUpdate(int paramInt, boolean paramBoolean, Object paramObject)
  {
    PreciseLogCat_raven.getInstance()
      .log(this, "xuHq0qG73HUzdGoNXk8Mme0LK5Yr/8yC3CPYfAXzWYjkEvr6GlFS0W2ZajUyLo93Gx8mP0+zXT5FziLxF3eFawcTxI6D5yfAXzH2tkUZ5KdW3n8K/JW4Jo26itSB0PLMwjPwYtwP2qpiFVwlmANk8Es6bF0vuRNrehoDXaA2194=");
    if ((paramInt == 1) && ((paramObject instanceof OpenID)))
    {
      OpenID localOpenID = (OpenID)paramObject;
      if ((localOpenID.openID != null) && (!localOpenID.openID.equals(this.openId)))
        this.activity.handleOpenIdMismatch(this.activity, this.shareData);
    }
  }
}
