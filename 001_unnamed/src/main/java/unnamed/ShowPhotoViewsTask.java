/*
 * Opens the emoticon panel: shows the divider and panel, switches the button icon to another
 * drawable, sets emoticonShown, clears focusRequested, then updates the toolbar.
 */
package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.view.View;

public class ShowPhotoViewsTask
  implements Runnable
{
  final PhotoActivity photoActivity;

  public ShowPhotoViewsTask(PhotoActivity photoActivity)
  {
    this.photoActivity = photoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.photoActivity.dividerView.setVisibility(View.VISIBLE);
    this.photoActivity.emoticonPanel.setVisibility(View.VISIBLE);
    this.photoActivity.emoticonButton.setImageResource(2130843022);
    this.photoActivity.emoticonShown = true;
    this.photoActivity.focusRequested = false;
    // emoticonShown must be set first because it is the value passed to toggleToolbar, which is
    // therefore always true here.
    PhotoActivity.toggleToolbar(this.photoActivity, this.photoActivity.emoticonShown);
  }
}
