/*
 * Broadcast receiver that reacts to a settings switch broadcast by sending empty message 1 to the
 * activity's handler. It logs whether an intent arrived, and ignores null intents and any other
 * action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SettingReceiver extends BroadcastReceiver
{
  final QzoneTodayInHistoryFeedActivity activity;

  public SettingReceiver(QzoneTodayInHistoryFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent paramIntent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNru9gI1Ohm3YakumFfILsJQCSr43eCZrXpkMo6tIoMLnOo4epqyd9J2GW5fmu0t1v0WSojupuRkqNDek9CUA2W9D", 1);
    QZLog.debug(QzoneTodayInHistoryFeedActivity.getLogTag(this.activity), "" + "intent is: " + (paramIntent == null ? "null" : "not null"));
    // The action match is exact and case-sensitive, so a sender must use this exact action text
    // for the handler message to be sent.
    if ((paramIntent == null) || (!"aciton_switch_tih_setting".equals(paramIntent.getAction())))
      return;
    QZLog.debug(QzoneTodayInHistoryFeedActivity.getLogTag(this.activity), "receive setting action");
    this.activity.getHandler().sendEmptyMessage(1);
  }
}
