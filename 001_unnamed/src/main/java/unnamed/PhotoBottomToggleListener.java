/*
 * Switches between the emoticon panel and the soft keyboard on each click, using emoticonShown to
 * decide the direction.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PhotoBottomToggleListener
  implements View.OnClickListener
{
  final PhotoActivity photoActivity;

  public PhotoBottomToggleListener(PhotoActivity photoActivity)
  {
    this.photoActivity = photoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    if (!this.photoActivity.emoticonShown)
    {
      this.photoActivity.showEmoticonPanel();
      return;
    }
    // The keyboard is requested before the panel is hidden.
    this.photoActivity.showSoftInput();
    this.photoActivity.hideEmoticonPanel();
  }
}
