/*
 * Background thread that calls fillFeedList(0, true) on the activity's feed service off the UI
 * thread. Once that call returns, it sends empty message 1 to the activity's handler.
 */
package unnamed;

import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LoadDataThread extends Thread
{
  final QzoneTodayInHistoryFeedActivity activity;

  public LoadDataThread(QzoneTodayInHistoryFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNru9gI1Ohm3YaiE19WqwcWQ2C2/TX7n69GOeK8D8/jFUvQ==", 1);
    QzoneTodayInHistoryFeedActivity.accessFeedService(this.activity).fillFeedList(0, true);
    // SettingReceiver sends the same message 1, so both paths reach the same handler case.
    this.activity.getHandler().sendEmptyMessage(1);
  }
}
