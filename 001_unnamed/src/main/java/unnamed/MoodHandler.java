/*
 * Message handler for the mood activity. On message code 1 it notifies and refreshes the
 * recent-photo adapter, then shows the recent-photo layout. Other codes do nothing beyond the base
 * handler. The no-argument Handler constructor binds it to the looper of the thread that creates
 * it, and messages run on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MoodHandler extends Handler
{
  final QZonePublishMoodActivity activity;

  public MoodHandler(QZonePublishMoodActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36FRURkMCg0lr3/dTnBwI2rpzHzJjmsPizjrWx8xCmXW/");
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 1:
      // The adapter is notified first, then refreshed, and only then is the layout shown.
      QZonePublishMoodActivity.notifyAdapter(this.activity, QZonePublishMoodActivity.getRecentPhotoAdapter(this.activity));
      QZonePublishMoodActivity.getRecentPhotoAdapter(this.activity).refresh();
      this.activity.showRecentPhotoLayout();
      break;
    default:
      break;
    }
  }
}
