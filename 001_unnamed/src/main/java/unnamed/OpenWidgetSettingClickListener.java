/*
 * Sends a click report and then opens the widget setting activity from the first cover-store tab,
 * expecting a result under request code 30333.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.syteria.cover.ui.activity.QZoneWidgetSettingActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OpenWidgetSettingClickListener
  implements View.OnClickListener
{
  final QZoneCoverStoreFirstTabActivity activity;

  public OpenWidgetSettingClickListener(QZoneCoverStoreFirstTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyeY3Ps8TK0Z99vuYF1Zb+S8Up+7Ry06DkFy+oupoofVuPxDq8aWgbBl2WilDESqB4PJnppYPDqqu4dBxJfLbZZwuQX5N0LtgskKfzK3TYOwMKyldOg42gnw==", 1);
    // The report is sent before the intent is built, so the click is counted even if starting the
    // activity then fails.
    ClickReport.report(1, "getActiveFeeds", new int[] { 302, 7, 2 });
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, QZoneWidgetSettingActivity.class);
    // The result returns to the first tab activity's onActivityResult with this request code.
    this.activity.startActivityForResult(localIntent, 30333);
  }
}
