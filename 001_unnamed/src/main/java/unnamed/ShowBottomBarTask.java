/*
 * Task that shows the emoticon panel and toolbar, swaps the emoticon button image, marks the panel
 * as shown and clears the focus request, then toggles the toolbar with the new state. The
 * activity's panel, toolbar and button views must already exist when it runs.
 */
package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import android.view.View;

public class ShowBottomBarTask
  implements Runnable
{
  final PhotoActivity activity;

  public ShowBottomBarTask(PhotoActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeT7A288QcmQ+UTe9vRf0mJ7LsIarWCOlUc=");
    this.activity.emoticonPanel.setVisibility(View.VISIBLE);
    this.activity.toolbarView.setVisibility(View.VISIBLE);
    this.activity.emoticonButton.setImageResource(2130842494);
    this.activity.emoticonShown = true;
    this.activity.focusRequested = false;
    // emoticonShown was set to true just above, so toggleToolbar always receives true here.
    PhotoActivity.toggleToolbar(this.activity, this.activity.emoticonShown);
  }
}
