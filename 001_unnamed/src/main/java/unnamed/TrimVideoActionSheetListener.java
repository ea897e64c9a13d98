/*
 * Handles the trim screen's action sheet: button 0 releases the trim view, stops playback and
 * resets the activity, and every button then closes the sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.activity.TrimVideoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

public class TrimVideoActionSheetListener
  implements ActionSheet.OnButtonClickListener
{
  final TrimVideoActivity activity;
  final ActionSheet sheet;
  
  public TrimVideoActionSheetListener(TrimVideoActivity activity, ActionSheet sheet)
  {
    this.activity = activity;
    this.sheet = sheet;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void OnClick(View view, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBBuMu+eZsCCa4KwKNltn+buerJiMzkvWep1OQByZOt7QkwxSLo+v1Sa+lzXq9F/v0xTCG5mUQNx2DLuRg94OZ71ZtS8X0iGUUnivA/P4xVL0=");
    switch (which)
    {
    // Index 0 is the only index with an action; any other index falls through to dismissal alone.
    case 0:
      TrimVideoActivity.getTrimView(this.activity).release();
      TrimVideoActivity.getVideoView(this.activity).stopPlayback();
      TrimVideoActivity.reset(this.activity);
      break;
    default:
      break;
    }
    // Dismissal runs for every index, including those that do nothing else.
    this.sheet.dismiss();
  }
}
