/*
 * Lets one activity listen for and send the broadcast that a seal post succeeded. register()
 * attaches a new PublishSealReceiver, built with this object, to the activity for
 * ACTION_POST_SEAL_SUCCEED. sendPostSealSucceed() broadcasts that action from the activity, and
 * unregister() detaches the receiver. The field keeps only the latest receiver, so a second
 * register() leaves the earlier one attached.
 */
package com.syteria.util.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

import unnamed.PublishSealReceiver;

public class ActivityStackControlBroadcast
{
  public static final String ACTION_POST_SEAL_SUCCEED = "com.syteria.signin.ui.activity.QZonePublishSealActivity.POST_SEAL_SUCCEED";
  public Activity activity;
  /**
   * Null until register() runs.
   */
  PublishSealReceiver receiver;

  public ActivityStackControlBroadcast(Activity activity)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Each method first reports itself to PreciseLogCat_raven with a fixed token string.
    PreciseLogCat_raven.getInstance().logConstructor("xuHq0qG73HVkiKTs5wPoPwItScxHGrjSHXQsDCdbJmZ2yrc2uoC4P+6c74kJuuB/tSmSCJRz9ee3H1Pw4GkiZIA/e8urFDlyM0ZToHcXfxZ/e1ukc26vHhq07NDlWYUi0vJM+GW/xRM=");
    this.activity = activity;
  }

  public void register()
  {
    PreciseLogCat_raven.getInstance().logMethod(this, "xuHq0qG73HVkiKTs5wPoPwItScxHGrjSHXQsDCdbJmZ2yrc2uoC4P+6c74kJuuB/tSmSCJRz9eeEV59atA7Q5lLbfoCRWiGTzFGxyq7KRQ0=");
    this.receiver = new PublishSealReceiver(this);
    IntentFilter intentFilter = new IntentFilter("com.syteria.signin.ui.activity.QZonePublishSealActivity.POST_SEAL_SUCCEED");
    this.activity.registerReceiver(this.receiver, intentFilter);
  }

  public void sendPostSealSucceed()
  {
    PreciseLogCat_raven.getInstance().logMethod(this, "xuHq0qG73HVkiKTs5wPoPwItScxHGrjSHXQsDCdbJmZ2yrc2uoC4P+6c74kJuuB/tSmSCJRz9ecbcHoNiSGw1C8y0zKbCJx2LsIarWCOlUc=");
    Intent intent = new Intent("com.syteria.signin.ui.activity.QZonePublishSealActivity.POST_SEAL_SUCCEED");
    this.activity.sendBroadcast(intent);
  }

  public void unregister()
  {
    PreciseLogCat_raven.getInstance().logMethod(this, "xuHq0qG73HVkiKTs5wPoPwItScxHGrjSHXQsDCdbJmZ2yrc2uoC4P+6c74kJuuB/tSmSCJRz9efgZzBuZ4BM8Ei1xZpnf3i6xAskzFYXD/4=");
    try
    {
      // If the receiver is null, never registered or already removed, the framework's exception is
      // printed instead of thrown.
      this.activity.unregisterReceiver(this.receiver);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
