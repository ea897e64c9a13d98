/*
 * Runs on the UI thread after loading. It installs the loader's list as the adapter's displayList,
 * drops blacklisted or pathless entries, and then signals the adapter's handler with message 1.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class RecentPhotoRefreshTask
  implements Runnable
{
  final RecentPhotoLoader loader;

  RecentPhotoRefreshTask(RecentPhotoLoader loader)
  {
    this.loader = loader;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVsRL2h0G4VQwSWQ+uAx3iQBd6mPfNjqGHON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxdwMa5KV5HKGwHt1CIRRVW0AuOAHlhOLcvg3eTIPj2nCM=");
    this.loader.adapter.displayList = this.loader.resultList;
    this.loader.adapter.removeBlacklisted();
    // Sent after filtering, so whatever handles message 1 sees the filtered list.
    this.loader.adapter.handler.sendEmptyMessage(1);
  }
}
