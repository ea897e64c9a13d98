/*
 * Click handler that opens a settings web page through the activity's accessOpenSettingPage. It
 * passes a fixed page address that carries sid and uin placeholders plus a _wv=3 parameter.
 */
package unnamed;

import android.view.View;

import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OpenWebClickListener
  implements View.OnClickListener
{
  final QzoneTodayInHistoryFeedActivity activity;

  public OpenWebClickListener(QzoneTodayInHistoryFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrsGEw46PqvVnnGmUMk4jOI7BPGWeu/r0gj2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 1);
    // The {sid} and {uin} placeholders are passed as literal text. Any substitution happens inside
    // accessOpenSettingPage.
    QzoneTodayInHistoryFeedActivity.accessOpenSettingPage(this.activity, "http://m.memories.example/mobile/space/daysOfThoseYears.html?sid={sid}&uin={uin}&_wv=3");
  }
}
