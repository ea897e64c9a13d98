/*
 * Serves the feed component's service calls by passing each one to a static helper or singleton of
 * the feed module: building feed managers, reading the feed sid, setting up the feed environment
 * on entry, creating the video manager, clearing the feed cache and switching user action reports.
 * The fake-feed and url methods return null, and onInit and onStart do nothing. The service keeps
 * no state of its own apart from the module it is built with.
 */
package unnamed;

import android.app.Activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.FeedcomponentModule;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.module.feedcomponent.manage.FeedManager;
import com.syteria.module.feedcomponent.manage.FeedsSidManager;
import com.syteria.proxy.feedcomponent.IFeedComponentService;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.manager.IFakeFeedLogic;
import com.syteria.proxy.feedcomponent.manager.IFeedDataManager;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class FeedComponentService
  implements IFeedComponentService
{
  final FeedcomponentModule module;

  public FeedComponentService(FeedcomponentModule module)
  {
    this.module = module;
    // When the force-load flag is set, asking the class for its name makes the VM load that class
    // now; the returned name is thrown away.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public IFakeFeedLogic getFakeFeedLogic(EventCenterWrapper.EventSourceWrapper paramEventSourceWrapper, int paramInt)
  {
    return null;
  }

  @Override
  public IFakeFeedLogic newFakeFeedLogic(IFeedDataManager paramIFeedDataManager, EventCenterWrapper.EventSourceWrapper paramEventSourceWrapper, int paramInt1, int paramInt2)
  {
    return null;
  }

  @Override
  public IFeedManager getFeedManager(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    // Each call builds a new manager, and nothing is cached here, so two calls with the same
    // arguments give two separate managers.
    return new FeedManager(paramInt1, paramInt2, paramBoolean);
  }

  @Override
  public String getFeedKey()
  {
    return FeedsSidManager.getFeedsSid();
  }

  @Override
  public void onEntryClick(Activity paramActivity, int paramInt)
  {
    FeedEnv.init(paramActivity, paramInt);
  }

  @Override
  public void initVideoManager()
  {
    // Nothing from the call is kept; any effect comes from getInstance itself, such as creating
    // the singleton on first use.
    BaseVideoManager.getInstance();
  }

  @Override
  public void onInit()
  {
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void clearCache()
  {
    // The account changed: the feeds' cached video infos belong to the previous account.
    FeedEnv.clearFeedCache();
  }

  @Override
  public String resolveUrl(String paramString)
  {
    return null;
  }

  @Override
  public void setLocalFlag(boolean paramBoolean)
  {
    // The flag goes to a static helper, so it switches reporting for every user of that helper and
    // not just for this service.
    UserActionReportHelper.setEnabled(paramBoolean);
  }
}
