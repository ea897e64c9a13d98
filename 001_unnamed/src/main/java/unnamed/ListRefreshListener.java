/*
 * Each callback logs an entry first. A refresh reloads the page through a static helper on
 * QZoneSubPageBase. Load-more asks the page for further items. Clear hands the page an empty array
 * of uins. The listener keeps no state of its own, so the page decides what each action means.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneSubPageBase;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * Passes pull-to-refresh events of a sub page's list on to the page. Pull start and pull end are
 * only logged.
 */
public class ListRefreshListener
  implements QZonePullToRefreshListView.OnRefreshListener
{
  /**
   * This is the page that every refresh action is forwarded to.
   */
  final QZoneSubPageBase activity;

  public ListRefreshListener(QZoneSubPageBase activity)
  {
    this.activity = activity;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onRefresh()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNm4zJ72zLELSfq+cL+nfq8AtqnGWfeBXyw==");
    // A full reload goes through the static helper instead of an instance method.
    QZoneSubPageBase.reloadPage(activity);
  }

  @Override
  public void onLoadMore()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNm4zJ72zLELSHAdh+eP6xLE=");
    // The page itself decides whether more items can be fetched.
    activity.tryGetMore();
  }

  @Override
  public void onClear()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNmtYMxpQYY4Fl6kajSf4uiA=");
    // A zero-length array is passed, not null, so the callee receives a valid array that holds no
    // ids.
    QZoneSubPageBase.applyUins(activity, new long[0]);
  }

  @Override
  public void onPullStart()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNhiw9obA3tzqr5jSS1AbOdY=");
  }

  @Override
  public void onPullEnd()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHzxU0PyUHzOH2HwJYm/KvjcT76FlCFUXTO4YN+pCCOMNmtYMxpQYY4FLM4LTF/FPSY=");
  }
}
