/*
 * An async action that builds a top banner from a locally stored credit message and hands it to
 * the banner manager of the stored activity. It is bound to the Looper given to the constructor,
 * and process just delegates to execute.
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
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class FriendFeedCreditBannerAction extends HdAsyncAction
{
  final QZoneFriendFeedActivity activity;

  public FriendFeedCreditBannerAction(QZoneFriendFeedActivity activity, Looper paramLooper)
  {
    super(paramLooper);
    this.activity = activity;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public AsyncResult process(Object paramObject)
  {
    return execute(paramObject);
  }

  @Override
  public HdAsyncResult execute(Object paramObject)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGuDIm0bEbSCUoOB7+m2PUB1TnqSZWmt/Z3oIb7UROChxZLNFgccUg/UP1Ct0WPQl85QuUGM2jKKw==");
    BannerStruct localBannerStruct = new BannerStruct();
    localBannerStruct.bannerType = 5;
    // The title is read per account, keyed by the current login's uin, from the multi-process
    // config under creditmessage. When nothing is stored it is an empty string, and the banner is
    // still dispatched with that title.
    localBannerStruct.bannerTitle = LocalMultiProcConfig.getString("creditmessage", "", LoginData.getInstance().getUin());
    TopBannerManager.getInstance(this.activity).dispatchBannerData(localBannerStruct);
    // The default result built with false comes back after every dispatch, so callers get no
    // banner data or success value from this action.
    return makeDefaultResult(false);
  }
}
