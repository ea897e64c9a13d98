/*
 * Click handler that opens the detail screen from the activity it was built with. It passes the
 * fixed request code 100 to JumpDetailUtil.jumpWithRequestCode.
 */
package unnamed;

import android.view.View;

import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailClickListener
  implements View.OnClickListener
{
  final QzoneTodayInHistoryFeedActivity activity;

  public DetailClickListener(QzoneTodayInHistoryFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNruTuN6rjCOiIjmL9wS6fJlsG5OFI9cvGVLT8FhXA+3NgoSpuAYFyyU1r6XNer0X+/TFMIbmZRA3HdtLXCFY966XIlB/H+gB/Is=", 1);
    JumpDetailUtil.jumpWithRequestCode(this.activity, 100);
  }
}
