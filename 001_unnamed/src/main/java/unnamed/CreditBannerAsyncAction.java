/*
 * Async action step, run on the looper given at construction. It builds a type-5 top banner whose
 * title is the stored "creditmessage" string for the logged-in account, and hands it to the
 * activity's banner manager. It returns makeResult(true, false) whatever the stored string is.
 */
package unnamed;

import android.os.Looper;

import com.syteria.common.account.LoginData;
import com.syteria.component.banner.manager.TopBannerManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class CreditBannerAsyncAction
  extends HdAsyncAction
{
  final QZoneFriendFeedActivity activity;
  
  public CreditBannerAsyncAction(QZoneFriendFeedActivity activity, Looper looper)
  {
    super(looper);
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public HdAsyncResult execute(Object param)
  {
    BannerStruct bannerStruct = new BannerStruct();
    bannerStruct.bannerType = 5;
    // When nothing is stored for this account the title defaults to the empty string, and the
    // banner is still dispatched.
    bannerStruct.bannerTitle = LocalMultiProcConfig.getString("creditmessage", "", LoginData.getInstance().getUin());
    TopBannerManager.getInstance(this.activity).dispatchBannerData(bannerStruct);
    return makeResult(true, false);
  }
}
